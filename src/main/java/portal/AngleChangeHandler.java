/*
 * Turns angle change callbacks into queued messages, so that PlayerController handles each one
 * later and not on the thread that delivered the event.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;

/**
 * Posts the angle control's changes as messages that hand them to PlayerController on the
 * application thread.
 */
public class AngleChangeHandler implements AngleChangeListener
{
    private final MessageQueue queue;

    public AngleChangeHandler(MessageQueue queue)
    {
        this.queue = queue;
    }

    public void angleChange(final AngleChangeEvent event)
    {
        // Returns at once; the message captures the event, which reaches
        // PlayerController.handleAngleChange only when the queue dispatches it.
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handleAngleChange(event);
            }
        });
    }
}
