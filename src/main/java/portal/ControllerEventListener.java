/*
 * Moves player events off the media framework's callback: controllerUpdate does no handling itself
 * but posts a Message, and the event, captured as a final parameter, reaches PlayerController when
 * the queue dispatches it.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;

/**
 * Posts each event of the player as a message that hands it to PlayerController on the
 * application thread.
 */
public class ControllerEventListener implements ControllerListener
{
    private final MessageQueue queue;

    public ControllerEventListener(MessageQueue queue)
    {
        this.queue = queue;
    }

    public void controllerUpdate(final ControllerEvent event)
    {
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handleControllerEvent(event);
            }
        });
    }
}
