/*
 * The life of playing one item. run may block until the item's download ends, then posts the rest
 * to the display queue. There begin starts the screen and the player, with this object as the
 * player's InputHandler. The player callbacks update the guide and pause state and record the
 * watched flag. They also store a resume time: the stop position after a stop, or 0 after the end.
 * The ended flag links onEndOfMedia and onStopping so that a finished item does not get a resume
 * time.
 */
package portal;

import org.davic.media.MediaTimePositionChangedEvent;

/**
 * Plays one item, as a task of the display queue: an item not downloaded yet is downloaded
 * first through its stream source, then on the application thread the menus are released, the
 * playback screen shows at the item's resolution with its guide and time, and the player plays
 * the item's playlist. The player's events move the guide; the end of the item brings the
 * menus back.
 */
public class PlaybackRequest implements Runnable, InputHandler {
    protected final int index;
    protected final StreamSource source;
    protected final PortalController controller;
    protected final boolean autoplay;
    /**
     * Set only by onEndOfMedia, and never cleared for this request.
     */
    private boolean ended;

    public PlaybackRequest(int index, StreamSource source, PortalController controller, boolean autoplay) {
        this.index = index;
        this.source = source;
        this.controller = controller;
        this.autoplay = autoplay;
    }

    protected FeedManager feed() {
        return controller.getPlatform().getFeedManager();
    }

    /** A stream that is not ready (failed or interrupted) leaves the menus as they are. */
    public void run() {
        boolean ready = false;
        try {
            // An interrupted wait is logged and leaves ready false, so the menus are restored
            // instead of playing.
            ready = waitForStream();
        } catch (InterruptedException e) {
            Log.write("PlaybackRequest: interrupted waiting for item " + index, 3);
        }
        // The result is copied to a final local so the anonymous Runnable can read it.
        final boolean play = ready;
        DisplayQueue.post(controller.getPlatform(), new Runnable() {
            public void run() {
                // With no navigator the current menu is null, and restoreMenus is then called with
                // null.
                Menu current = Menu.navigator() == null ? null : Menu.navigator().getCurrent();
                if (play) {
                    begin();
                } else if (current == null || !current.isShowing()) {
                    // the menus were released for it (streamContent): they come back
                    controller.restoreMenus(current);
                }
            }
        });
    }

    /** True at once without a stream source or when downloaded already; else the download starts. */
    private boolean waitForStream() throws InterruptedException {
        FeedManager feed = feed();
        if (source == null || feed.isDownloaded(index)) {
            return true;
        }
        // The download is started before the wait. waitForDownload reports whether it finished.
        feed.startDownload(index);
        return waitForDownload(feed);
    }

    /** Waits for the whole stream; true when it is downloaded. */
    protected boolean waitForDownload(FeedManager feed) throws InterruptedException {
        // Protected so a subclass can change how it waits. This version passes the item index and
        // 0 to FeedManager.waitForDownload.
        return feed.waitForDownload(index, 0);
    }

    /** On the application thread: the screen, then the player. */
    protected void begin() {
        FeedManager feed = feed();
        // The order matters. The item is selected, the menus are released and the screen is loaded
        // before beginPlayback, and the player starts last at the stored resume time.
        feed.selectItem(index);
        controller.releaseMenus();
        controller.getPlaybackScreen().load(feed.getPlaybackInfo(index));
        controller.beginPlayback(feed.getResolution(index), autoplay);
        try {
            PlayerController.playPlaylistAtTime(feed.getPlaylist(index), feed.getResumeTime(index), this);
        } catch (Throwable t) {
            Log.writeException(getClass(), t, 3);
            controller.endPlayback();
        }
    }

    public void onPrefetchComplete() {
        Log.write("PlaybackRequest: item " + index + " prefetched", 2);
    }

    public void onStart() {
        feed().setWatched(index);
        // Clears the pause indicator, because the item is now playing.
        controller.getPlaybackControls().setPaused(false);
    }

    /** Stopped before its end, the item resumes where it stopped. */
    public void onStopping() {
        if (!ended) {
            // The media time is stored in milliseconds. For example, a stop at 125,000,000,000 ns
            // stores 125000. If onEndOfMedia has already run, its resume time of 0 is kept.
            feed().setResumeTime(index, PlayerController.getMediaTime() / 1000000L);
        }
    }

    public void onStopAtTime() {
        // Reaching a stop time counts as the end: the resume time resets to 0 and playback stops.
        onEndOfMedia();
    }

    /** The item played to its end: next time it starts from the beginning. */
    public void onEndOfMedia() {
        ended = true;
        // ended is set before stopPlayback, so an onStopping that follows does not overwrite the
        // 0.
        feed().setResumeTime(index, 0);
        feed().stopPlayback();
    }

    public void onMediaTimeChanged(MediaTimePositionChangedEvent event) {
        showTime();
    }

    public void onMediaPresented() {
        showTime();
    }

    public void onDurationChanged(long nanoseconds) {
        showTime();
    }

    private void showTime() {
        controller.getPlaybackControls().showTime();
    }

    public void onRateChanged() {
        // A rate of exactly 0 is shown as paused; any other rate, including fast or reverse play,
        // shows as playing.
        controller.getPlaybackControls().setPaused(PlayerController.getRate() == 0.0f);
    }

    /** The player ran out of the item's data: the portal's bandwidth dialog, on the application thread. */
    public void onDataStarved() {
        Log.write("PlaybackRequest: data starved on item " + index, 3);
        // The bandwidth error is passed to the platform's handleException through the display
        // queue, not inside the player callback.
        DisplayQueue.post(controller.getPlatform(), new Runnable() {
            public void run() {
                controller.getPlatform().handleException(new BandwidthException("data starved on item " + index));
            }
        });
    }

    public void onResourceWithdrawn() {
        Log.write("PlaybackRequest: player withdrawn from item " + index, 3);
        // Stopping playback goes through the same FeedManager call as back. The stored resume time
        // depends on what onStopping then records.
        feed().stopPlayback();
    }

    public void onPlayItem(int playItem) {
        showTime();
    }

    public void onMark(int mark) {
        showTime();
    }

    public void onAngleChanged(int angle) {
        Log.write("PlaybackRequest: angle " + angle, 2);
    }

    public void onAudioStreamChanged(int stream) {
        Log.write("PlaybackRequest: audio stream " + stream, 2);
    }

    public void onSubtitleChanged(int stream, boolean on) {
        Log.write("PlaybackRequest: subtitle " + stream + (on ? " on" : " off"), 2);
    }
}
