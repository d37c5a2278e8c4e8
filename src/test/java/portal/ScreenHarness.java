/*
 * Wraps KeyInputScreen as its own Xlet context, so a test can start it, watch its lifecycle and
 * key callbacks through the shared log, and wait on other threads with polling checks. start
 * resets the step counter, runs initXlet and startXlet, then blocks until the application thread
 * has finished at least one doStep. onApp posts work to an XletApp as a Message and waits until
 * dispatch has run it. Every wait polls every 5 ms and throws AssertionError after 15 seconds.
 */
package portal;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.tv.xlet.XletContext;

import com.bydeluxe.bluray.msg.Message;

/** A KeyInputScreen that records what the runtime calls, with its Xlet context and test helpers. */
public class ScreenHarness extends KeyInputScreen implements XletContext
{
    /**
     * Vector is synchronized, so the app thread can add entries while the test thread polls size
     * or contains.
     */
    public final Vector log = new Vector();
    /**
     * Recorded in setUp, before super.setUp runs, so keyPressed can log whether each key arrives
     * on that thread.
     */
    public volatile Thread appThread;
    public volatile int steps;
    public volatile boolean destroyed;
    public String[] args = new String[0];

    public void start() throws Exception
    {
        // Reset first so the await below waits for a step of this start, not one left over from an
        // earlier run.
        steps = 0;
        initXlet(this);
        startXlet();
        await(new Check() { boolean ok() { return steps > 0; } });
    }

    public void setUp() throws InterruptedException
    {
        appThread = Thread.currentThread();
        super.setUp();
    }

    public void doStep() throws InterruptedException
    {
        steps++;
        super.doStep();
    }

    public void tearDown()
    {
        log.add("tearDown");
        super.tearDown();
    }

    public void onPaused() { log.add("paused"); }
    public void onRestarted() { log.add("restarted"); }
    public void keyPressed(KeyEvent e) { log.add("key " + e.getKeyCode() + " " + (Thread.currentThread() == appThread)); }
    public void onTitleStarted(int title) { log.add("titleStarted " + title); }
    public void onTitleDestroyed(int title) { log.add("titleDestroyed " + title); }

    /** Runs the work on the application thread of app and waits for it. */
    public static void onApp(XletApp app, final Runnable work)
    {
        final boolean[] done = new boolean[1];
        app.postMessage(new Message() {
            public void dispatch()
            {
                work.run();
                // done is written and read under its own lock, so the polling thread sees the
                // update.
                synchronized(done) { done[0] = true; }
            }
        });
        await(new Check() { boolean ok() { synchronized(done) { return done[0]; } } });
    }

    public void notifyDestroyed() { destroyed = true; }
    public void notifyPaused() { }
    public void resumeRequest() { }
    /**
     * Only the ARGS key returns args, which is empty unless a test sets it; every other key gives
     * null.
     */
    public Object getXletProperty(String key) { return ARGS.equals(key) ? args : null; }

    public abstract static class Check
    {
        abstract boolean ok();
    }

    public static void await(Check check)
    {
        long end = System.currentTimeMillis() + 15000;
        while(!check.ok())
        {
            // The deadline is measured from when await was called, so one slow check can use the
            // whole 15 seconds.
            if(System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try { Thread.sleep(5); } catch(InterruptedException e) { throw new AssertionError(e); }
        }
    }

    public static void awaitSize(final Vector log, final int size)
    {
        await(new Check() { boolean ok() { return log.size() >= size; } });
    }

    public static void awaitItem(final Vector log, final Object item)
    {
        await(new Check() { boolean ok() { return log.contains(item); } });
    }
}
