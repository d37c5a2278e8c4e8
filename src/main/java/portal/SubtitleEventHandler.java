/*
 * Forwards status changes from the subtitle control to PlayerController through a message queue.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.EventObject;

import org.dvb.media.SubtitleListener;

/**
 * Posts the subtitle control's status changes as messages that hand them to PlayerController
 * on the application thread.
 */
public class SubtitleEventHandler implements SubtitleListener
{
    private final MessageQueue queue;

    public SubtitleEventHandler(MessageQueue queue)
    {
        this.queue = queue;
    }

    public void subtitleStatusChanged(final EventObject event)
    {
        // Posting the event instead of calling directly moves the handling off the listener's
        // calling thread; the event is final so the anonymous message can keep it.
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handleSubtitleEvent(event);
            }
        });
    }
}
