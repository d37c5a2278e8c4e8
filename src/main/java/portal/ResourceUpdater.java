/*
 * Drives a LoadTask through every resource name after the first, moving progress from 10 to 50
 * percent, then reports stream 1 ready.
 */
package portal;

/**
 * The second load task: runs the feed's load steps after the first (the launch states that update
 * the catalogue), fills the loading screen's second half and tells the xlet that stream 1 is
 * ready. The skin's colours and images were loaded before (BaseXlet.loadDiscProperties).
 */
public class ResourceUpdater implements Runnable {
	private BaseXlet xlet;
	private LoadingScreen screen;
	private String[] resources;

	/**
	 * cache is the skin's, already loaded; it is not used here.
	 */
	public ResourceUpdater(BaseXlet xlet, LoadingScreen screen, String[] resources, Colors cache) {
		this.xlet = xlet;
		this.screen = screen;
		this.resources = resources;
	}

	public void run() {
		LoadTask task = new LoadTask(xlet, screen);
		if (!task.isLoading()) {
			return;
		}
		// The steps share 40 percent; the max with 1 avoids dividing by zero when only one name is
		// given.
		int steps = Math.max(1, resources.length - 1);
		int done = 10;
		task.progress(done);
		for (int i = 1; i < resources.length; i++) {
			// The last step takes what remains up to 50: with 4 names, steps 1 and 2 take 13 each
			// and step 3 takes 14.
			int share = (i == resources.length - 1) ? 50 - done : 40 / steps;
			if (!task.step(resources[i], share)) {
				// A failed step ends the run without calling ready.
				return;
			}
			done += share;
		}
		if (done < 50) {
			task.progress(50 - done);
		}
		task.ready(1);
	}
}
