/*
 * Stand-in for framework.title.TitleChangeProxy of the vendor's Xlet framework: the remote object
 * an Xlet binds in the IXC registry so the player can tell it that a title started or ended. It
 * does no work on the caller's thread: each call is posted as a message on the Xlet's queue, and
 * the message reaches the program's PlayerController on the application thread.
 */
package framework.title;

import java.rmi.Remote;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import portal.PlayerController;

public class TitleChangeProxy implements Remote
{
    private final MessageQueue queue;

    public TitleChangeProxy(MessageQueue queue)
    {
        this.queue = queue;
    }

    /** Called by the player when title number titleNumber has started. */
    public void titleStarted(int titleNumber)
    {
        queue.postMessage(new TitleMessage(titleNumber, true));
    }

    /** Called by the player when title number titleNumber has ended. */
    public void titleDestroyed(int titleNumber)
    {
        queue.postMessage(new TitleMessage(titleNumber, false));
    }

    static class TitleMessage implements Message
    {
        private final int title;
        private final boolean started;

        TitleMessage(int title, boolean started)
        {
            this.title = title;
            this.started = started;
        }

        public void dispatch()
        {
            if (started)
                PlayerController.onTitleStarted(title);
            else
                PlayerController.onTitleDestroyed(title);
        }

        public String toString()
        {
            return (started ? "titleStarted " : "titleDestroyed ") + title;
        }
    }
}
