/*
 * Moves stream selection results off the player's event thread: each event is wrapped in a message
 * and handled when the queue dispatches it.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;

/**
 * Posts completed stream selections (audio, subtitles) as messages that hand them to
 * PlayerController on the application thread.
 */
public class MediaSelectHandler implements MediaSelectListener
{
    private final MessageQueue queue;

    public MediaSelectHandler(MessageQueue queue)
    {
        this.queue = queue;
    }

    public void selectionComplete(final MediaSelectEvent event)
    {
        // The event is captured in the anonymous message, so the handler sees it only when the
        // queue runs the message.
        queue.postMessage(new Message() {
            public void dispatch()
            {
                PlayerController.handleMediaSelect(event);
            }
        });
    }
}
