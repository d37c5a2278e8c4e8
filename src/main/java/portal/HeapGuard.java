package portal;

/**
 * Keeps a reserve of free heap while the portal runs. Each check measures the room left below
 * the heap's maximum; under the reserve it collects garbage, and if that is not enough it empties
 * the resource cache.
 */
public class HeapGuard {
	private BaseXlet xlet;
	private long reserve;
	private boolean stopped;

	public HeapGuard(BaseXlet xlet, long reserve) {
		this.xlet = xlet;
		this.reserve = reserve;
	}

	public static long freeHeap() {
		Runtime rt = Runtime.getRuntime();
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
	}

	public void check() {
		if (stopped || freeHeap() >= reserve) {
			return;
		}
		System.gc();
		if (freeHeap() < reserve) {
			DiskCache.getInstance().clear();
			Logger.log("heap below " + reserve + " bytes (" + freeHeap() + " free); resource cache emptied", 4);
			xlet.logRunInfo(4);
		}
	}

	public void stop() {
		stopped = true;
	}
}
