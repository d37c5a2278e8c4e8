/*
 * Relays key events from the default HScene to registered KeyListeners on the message queue's
 * thread. start attaches RELAY to the scene. relay posts a KeyMessage unless the bus is stopped,
 * has no queue or is paused. deliver then calls each listener. All static state is guarded by the
 * class lock, and scene calls run outside it.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import org.havi.ui.HSceneFactory;

/**
 * Brings the remote's keys to the application thread. While started, it listens for keys on the
 * default HScene and posts each one as a message on the message queue; the message hands the key
 * to the registered key listeners. After stop, keys are no longer taken, and those still queued
 * are dropped.
 */
public class MessageBus
{
    /**
     * Set with setMessageQueue before keys can flow; stop clears it.
     */
    private static MessageQueue queue;
    /**
     * Adding the same listener twice has no effect.
     */
    private static final Vector listeners = new Vector();
    private static boolean running;
    /**
     * Keys are dropped until System.currentTimeMillis() reaches this time.
     */
    private static long pausedUntil;
    private static Component scene;

    private static final KeyListener RELAY = new KeyListener() {
        public void keyPressed(KeyEvent event)
        {
            relay(event);
        }

        public void keyReleased(KeyEvent event)
        {
            relay(event);
        }

        public void keyTyped(KeyEvent event)
        {
            relay(event);
        }
    };

    public static synchronized void setMessageQueue(MessageQueue messageQueue)
    {
        queue = messageQueue;
    }

    /** Starts taking keys from the default HScene, which is shown and given the focus. */
    public static void start()
    {
        // The scene is looked up before taking the lock, and the AWT calls below run after
        // releasing it.
        Component target = HSceneFactory.getInstance().getDefaultHScene();
        synchronized(MessageBus.class)
        {
            // A second start while running returns at once, so RELAY is never attached twice.
            if(running)
                return;
            running = true;
            scene = target;
        }
        target.addKeyListener(RELAY);
        target.setVisible(true);
        target.requestFocus();
    }

    public static synchronized void addKeyListener(KeyListener listener)
    {
        if(!listeners.contains(listener))
            listeners.addElement(listener);
    }

    public static synchronized void unregister(KeyInputScreen screen)
    {
        // Only removes the listener when it is the same object as screen.
        listeners.removeElement(screen);
    }

    /** Stops taking keys; keys already queued are dropped when their message runs. */
    public static void stop()
    {
        Component target;
        synchronized(MessageBus.class)
        {
            // The running flag, the scene and the queue are cleared under the lock, so a relay
            // that runs afterwards posts nothing.
            if(!running)
                return;
            running = false;
            target = scene;
            scene = null;
            queue = null;
        }
        target.removeKeyListener(RELAY);
    }

    /**
     * Holds the calling thread for the given time, during which keys from the scene are dropped
     * (so a key pressed while a button shows its pressed state is not taken twice).
     */
    public static void pause(long milliseconds)
    {
        synchronized(MessageBus.class)
        {
            // Example: pause(300) at time T drops keys until T+300, and the calling thread sleeps
            // for the same span.
            pausedUntil = System.currentTimeMillis() + milliseconds;
        }
        try
        {
            Thread.sleep(milliseconds);
        }
        catch(InterruptedException e)
        {
            // Re-sets the interrupt flag so that callers can still see it after the sleep ends
            // early.
            Thread.currentThread().interrupt();
        }
    }

    private static void relay(KeyEvent event)
    {
        MessageQueue target;
        synchronized(MessageBus.class)
        {
            // A key is dropped when the bus is stopped, has no queue, or arrives while a pause is
            // in force.
            if(!running || queue == null || System.currentTimeMillis() < pausedUntil)
                return;
            target = queue;
        }
        target.postMessage(new KeyMessage(event));
    }

    /** Hands the key to the listeners registered when it runs, if the bus still runs. */
    static void deliver(KeyEvent event)
    {
        Object[] targets;
        synchronized(MessageBus.class)
        {
            if(!running)
                return;
            // A snapshot of the listeners, so a listener may add or remove listeners while this
            // loop runs without disturbing it.
            targets = listeners.toArray();
        }
        for(int i = 0; i < targets.length; i++)
        {
            KeyListener listener = (KeyListener)targets[i];
            switch(event.getID())
            {
            case KeyEvent.KEY_PRESSED:
                listener.keyPressed(event);
                break;
            case KeyEvent.KEY_RELEASED:
                listener.keyReleased(event);
                break;
            // Every event ID other than pressed and released goes to keyTyped.
            default:
                listener.keyTyped(event);
                break;
            }
        }
    }

    private static class KeyMessage implements Message
    {
        private final KeyEvent event;

        KeyMessage(KeyEvent event)
        {
            this.event = event;
        }

        public void dispatch()
        {
            deliver(event);
        }
    }
}
