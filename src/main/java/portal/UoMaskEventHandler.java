/*
 * Receives user-operation mask events on the listener's calling thread and posts each one to the
 * queue as a message. PlayerController's handling therefore runs later, on whichever thread
 * dispatches that queue, rather than inside the callback.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.UOMaskTableChangedEvent;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;

/**
 * Posts the user-operation mask events as messages that hand them to PlayerController on the
 * application thread: a changed table is read again, a masked operation is logged.
 */
public class UoMaskEventHandler implements UOMaskTableListener
{
    private final MessageQueue queue;

    public UoMaskEventHandler(MessageQueue queue)
    {
        this.queue = queue;
    }

    public void receiveUOMaskTableChangedEvent(UOMaskTableChangedEvent event)
    {
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.refreshUoMask();
            }
        });
    }

    /**
     * The event is final so that the anonymous message can keep it until dispatch.
     */
    public void receiveUOMaskedEvent(final UOMaskedEvent event)
    {
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handleUoMasked(event);
            }
        });
    }
}
