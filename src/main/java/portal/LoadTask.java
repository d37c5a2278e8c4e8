/*
 * Each load step runs on the calling thread, while progress, failure and readiness are posted to
 * the application thread through DisplayQueue. The task remembers the load tracker that was
 * current when it was built. isLoading compares that tracker with the xlet's current one, so the
 * steps of a replaced attempt stop quietly.
 */
package portal;

/**
 * What the load tasks share: running one feed load step on the queue's thread, moving the
 * loading screen on by a share of the bar, and handing results to the application thread.
 * A retry builds a new loading screen, so progress goes to the xlet's current one; the task
 * belongs to the attempt (the xlet's load tracker) that was current when it began.
 */
class LoadTask {
	private BaseXlet xlet;
	private LoadingScreen screen;
	private LoadTracker attempt;

	LoadTask(BaseXlet xlet, LoadingScreen screen) {
		this.xlet = xlet;
		this.screen = screen;
		// Captured at construction, so a task built before a retry keeps the old tracker.
		this.attempt = xlet.loadingTask;
	}

	private LoadingScreen current() {
		// Prefers the xlet's current loading screen and falls back to the one passed in when the
		// xlet has none.
		return xlet.loader != null ? xlet.loader : screen;
	}

	/**
	 * False once loading was cancelled, or its attempt timed out or was replaced by a retry.
	 */
	boolean isLoading() {
		LoadingScreen s = current();
		return attempt != null && xlet.loadingTask == attempt && s != null && s.isLoading();
	}

	/**
	 * Runs the feed's step name and adds percent to the bar; false when loading was cancelled
	 * or timed out during the step, or the step failed (the failure then goes to the xlet's
	 * error handling).
	 */
	boolean step(String name, int percent) {
		if (!isLoading()) {
			return false;
		}
		try {
			xlet.getFeedManager().loadResource(name);
		} catch (final Throwable t) {
			fail(t);
			return false;
		}
		progress(percent);
		// Checked again after the step, because a cancel or time-out may have happened while it
		// ran.
		return isLoading();
	}

	void fail(final Throwable t) {
		Logger.log("loading failed", t, 4);
		// The failure is always logged, but it is handled on the application thread only if
		// loading is still on by then.
		DisplayQueue.post(xlet, new Runnable() {
			public void run() {
				// Not once the loading has ended: a time-out's dialog came first, a cancel or a retry.
				if (isLoading()) {
					xlet.handleException(t);
				}
			}
		});
	}

	void progress(final int percent) {
		DisplayQueue.post(xlet, new Runnable() {
			public void run() {
				LoadingScreen s = current();
				// Progress for an ended load is dropped; addProgress and updateProgress receive
				// the same percent.
				if (s != null && s.isLoading()) {
					s.addProgress(percent);
					s.updateProgress(percent);
				}
			}
		});
	}

	void ready(final int streamType) {
		DisplayQueue.post(xlet, new Runnable() {
			public void run() {
				xlet.onStreamReady(streamType);
			}
		});
	}
}
