/*
 * Streams an item while it downloads, using the feed manager's stream source for the index;
 * waitForDownload holds playback back until the first data arrives.
 */
package portal;

/**
 * Streams an item: its download starts and playback begins as soon as the first chunk of its
 * stream is in, while the rest downloads.
 */
public class StreamTask extends PlaybackRequest {
    public StreamTask(PortalController controller, int index) {
        super(index, controller.getPlatform().getFeedManager().getStreamSource(index), controller, true);
    }

    /** Waits until a chunk is in, the download ended, or it failed. */
    protected boolean waitForDownload(FeedManager feed) throws InterruptedException {
        // Polls every 20 ms; false means the download stopped before any progress was made.
        while (source.getProgress() == 0 && feed.isDownloading(index)) {
            Thread.sleep(20);
        }
        return source.getProgress() > 0;
    }
}
