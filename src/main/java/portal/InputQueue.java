/*
 * Holds immediate events in one vector and timed events in another, sorted by due time. dispatch
 * first moves every due timed entry into the ready vector, then takes and clears the ready events
 * under the lock and runs them outside it.
 */
package portal;

import java.util.Vector;

/**
 * The screen events waiting for the application thread. post and postDelayed may be called from
 * any thread; dispatch runs the due events on the caller's thread (the application thread), in
 * the order they became due. An event posted while dispatch runs waits for the next dispatch.
 */
public class InputQueue
{
    private final Vector ready = new Vector();
    /** Timed entries, sorted by due time; equal times keep their posting order. */
    private final Vector timed = new Vector();

    public synchronized void post(ScreenEvent event)
    {
        ready.addElement(event);
    }

    /** Queues the event to run no sooner than delayMs milliseconds from now. */
    public void postDelayed(long delayMs, ScreenEvent event)
    {
        // The due time comes from the wall clock and is fixed before the lock is taken.
        TimedEvent entry = new TimedEvent(System.currentTimeMillis() + delayMs, event);
        synchronized(this)
        {
            int i = timed.size();
            // Scans back past entries due strictly later, so an equal due time goes after the
            // existing ones and keeps posting order. For example, with dues {10, 20, 20, 30}, a
            // new 20 is inserted at index 3.
            while(i > 0 && ((TimedEvent)timed.elementAt(i - 1)).due > entry.due)
                i--;
            timed.insertElementAt(entry, i);
        }
    }

    /** Runs every event that is due now; returns whether any ran. */
    public boolean dispatch()
    {
        Object[] due;
        long now = System.currentTimeMillis();
        synchronized(this)
        {
            // Due timed events join ready after any immediate events already posted.
            while(timed.size() > 0 && ((TimedEvent)timed.elementAt(0)).due <= now)
            {
                ready.addElement(((TimedEvent)timed.elementAt(0)).event);
                timed.removeElementAt(0);
            }
            if(ready.size() == 0)
                return false;
            // Copying and clearing inside the lock, then running outside it, lets a running event
            // post new work without blocking on the queue.
            due = new Object[ready.size()];
            ready.copyInto(due);
            ready.removeAllElements();
        }
        for(int i = 0; i < due.length; i++)
            ((ScreenEvent)due[i]).dispatch();
        return true;
    }

    private static class TimedEvent
    {
        final long due;
        final ScreenEvent event;

        TimedEvent(long due, ScreenEvent event)
        {
            this.due = due;
            this.event = event;
        }
    }
}
