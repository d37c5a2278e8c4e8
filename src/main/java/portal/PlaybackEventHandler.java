/*
 * Receives the playback mark and play item callbacks and posts each one to a MessageQueue. The
 * message hands the captured event to the matching static PlayerController method when the queue
 * dispatches it, not on the thread that made the callback.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Posts the playback control's mark and play item events as messages that hand them to
 * PlayerController on the application thread.
 */
public class PlaybackEventHandler implements PlaybackListener
{
    private final MessageQueue queue;

    public PlaybackEventHandler(MessageQueue queue)
    {
        this.queue = queue;
    }

    /**
     * The event is final so the anonymous Message can keep it until dispatch. Posting means the
     * PlayerController call runs after this callback has returned.
     */
    public void markReached(final PlaybackMarkEvent event)
    {
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handlePlaybackMark(event);
            }
        });
    }

    public void playItemReached(final PlaybackPlayItemEvent event)
    {
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handlePlayItem(event);
            }
        });
    }
}
