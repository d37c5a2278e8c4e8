/*
 * Schedules itself once at construction on the App scheduler. When the timer fires, run posts this
 * object to the xlet as a message, so dispatch checks on the application thread whether this
 * tracker is still current and its screen still loading.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;

import java.util.TimerTask;

/**
 * Watches one loading attempt: if the loading screen is still up when load.timeout seconds of
 * disc.properties (default 60) have passed, the load has timed out and the xlet shows the
 * timeout dialog. A newer attempt replaces the tracker, and the old one then does nothing.
 */
public class LoadTracker extends TimerTask implements Message {
	private BaseXlet xlet;

	public LoadTracker(BaseXlet xlet) {
		this.xlet = xlet;
		// Converts seconds to milliseconds, so the default of 60 gives 60000.
		App.getScheduler().schedule(this, 1000L * Features.getInstance().getInt("load.timeout", 60));
	}

	/**
	 * On the scheduler's thread: hands the check to the application thread.
	 */
	public void run() {
		xlet.postMessage(this);
	}

	public void dispatch() {
		// All three conditions must hold, so a finished load or a newer tracker ignores the
		// time-out.
		if (xlet.loadingTask == this && xlet.loader != null && xlet.loader.isLoading()) {
			Logger.log("loading timed out", 4);
			xlet.handleException(new ConnectionTimeoutException());
		}
	}
}
