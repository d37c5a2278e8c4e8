/*
 * Holds listeners and one daemon Timer. Adding a listener, or calling restart, cancels the pending
 * task and schedules a fresh one after delay, so expiry fires only after a full delay without
 * restart. On expiry the tick counter rises and a snapshot of the listeners is posted through
 * DisplayQueue, each listener called with the new tick. cancel stops the Timer thread and forgets
 * every listener.
 */
package portal;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The portal's idle timer: once no key has come for the delay, its listeners are told on the
 * application thread (the tick count as the index). Each key restarts it (Navigator.handleKey).
 * The playback screen uses it to hide its guide.
 */
public class SharedTimer {
    private final BaseXlet platform;
    private final long delay;
    private final ArrayList listeners = new ArrayList();
    private Timer timer;
    private TimerTask pending;
    /**
     * Counts expirations over the object's life and is never reset, not even by cancel.
     */
    private int ticks;

    public SharedTimer(BaseXlet platform, long delay) {
        this.platform = platform;
        this.delay = delay;
    }

    public synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Adding an already known listener still restarts the delay.
        restart();
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Starts the delay anew; nothing is scheduled while no one listens. */
    public synchronized void restart() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        if (listeners.isEmpty()) {
            return;
        }
        if (timer == null) {
            // The Timer is created on demand so it can be replaced after cancel; its daemon thread
            // does not keep the VM alive.
            timer = new Timer(true);
        }
        pending = new TimerTask() {
            public void run() {
                expire();
            }
        };
        timer.schedule(pending, delay);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pending = null;
        listeners.clear();
    }

    private void expire() {
        final Listener[] targets;
        final int tick;
        // State is copied under the lock and the listeners run later on the posted event, so a
        // listener may add or remove listeners without touching the array being walked.
        synchronized (this) {
            pending = null;
            ticks++;
            tick = ticks;
            targets = (Listener[]) listeners.toArray(new Listener[listeners.size()]);
        }
        Runnable event = new Runnable() {
            public void run() {
                for (int i = 0; i < targets.length; i++) {
                    targets[i].onIndexChanged(tick);
                }
            }
        };
        // the timer outlives a portal run: the xlet running now gets the event
        BaseXlet xlet = PortalController.getInstance().getPlatform();
        try {
            DisplayQueue.post(xlet != null ? xlet : platform, event);
        } catch (RuntimeException e) {
            Log.write("SharedTimer: tick " + tick + " not delivered: " + e, 3);
        }
    }
}
