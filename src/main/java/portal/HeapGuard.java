/*
 * check is meant to be called again and again. The low flag stops it from collecting garbage and
 * emptying the cache on every call while the heap stays short. After stop, every check only clears
 * that flag.
 */
package portal;

/**
 * Keeps a reserve of free heap while the portal runs. Each check measures the room left below
 * the heap's maximum; under the reserve it collects garbage, and if that is not enough it empties
 * the resource cache, once until the heap is back over the reserve.
 */
public class HeapGuard {
	private BaseXlet xlet;
	private long reserve;
	private boolean stopped;
	/** Set when the cache was emptied and the heap is still short; cleared once it recovers. */
	private boolean low;

	public HeapGuard(BaseXlet xlet, long reserve) {
		this.xlet = xlet;
		this.reserve = reserve;
	}

	public static long freeHeap() {
		Runtime rt = Runtime.getRuntime();
		// Free room is the maximum minus the used heap, where used is total minus free. With a
		// maximum of 64 MB, a total of 48 MB and 8 MB free within it, this gives 24 MB.
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
	}

	public void check() {
		if (stopped || freeHeap() >= reserve) {
			low = false;
			return;
		}
		if (low) {
			return;
		}
		System.gc();
		if (freeHeap() < reserve) {
			low = true;
			DiskCache.getInstance().clear();
			Logger.log("heap below " + reserve + " bytes (" + freeHeap() + " free); resource cache emptied", 4);
			xlet.logRunInfo(4);
		}
	}

	public void stop() {
		stopped = true;
	}
}
