package portal;

/**
 * What the load tasks share: running one feed load step on the queue's thread, moving the
 * loading screen on by a share of the bar, and handing results to the application thread.
 * A retry builds a new loading screen, so progress goes to the xlet's current one.
 */
class LoadTask {
	private BaseXlet xlet;
	private LoadingScreen screen;

	LoadTask(BaseXlet xlet, LoadingScreen screen) {
		this.xlet = xlet;
		this.screen = screen;
	}

	private LoadingScreen current() {
		return xlet.loader != null ? xlet.loader : screen;
	}

	/**
	 * False once loading was cancelled.
	 */
	boolean isLoading() {
		LoadingScreen s = current();
		return s != null && s.isLoading();
	}

	/**
	 * Runs the feed's step name and adds percent to the bar; false when loading was cancelled
	 * or the step failed (the failure then goes to the xlet's error handling).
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
		return true;
	}

	void fail(final Throwable t) {
		Logger.log("loading failed", t, 4);
		DisplayQueue.post(xlet, new Runnable() {
			public void run() {
				// Not once the loading has ended: a time-out's dialog came first, or a cancel.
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
