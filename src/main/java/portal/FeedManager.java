/*
 * Keeps the catalogue as a list of Entry records, one per item, plus parallel lists of channel
 * names and tab ids, all replaced together under the object's monitor. loadCatalogue asks
 * TrailerRequest for types 1, 2 and so on, up to MAX_TYPES, stops at the first empty result, and
 * then appends My Stuff with id 0. Launch states come from FeedRequest, either in a load step or
 * on a background thread started by submit. Each download runs on its own thread through
 * StreamSource, and volatile entry flags report its state. Background failures are posted to the
 * xlet's handleException.
 */
package portal;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The portal's catalogue and downloads. The catalogue comes from the portal server through
 * TrailerRequest, one channel per trailer type from 1 up to the first empty one, and the launch
 * states through FeedRequest. A last channel, My Stuff, holds the items downloading or
 * downloaded; it is the current channel (getCurrentIndex). Item indexes count over the whole
 * catalogue. Streams download through StreamSource into the binding-unit storage, each on its
 * own thread. getResources names the load steps in order, loadResource runs one.
 */
public class FeedManager {
    public static final String CATALOGUE = "catalogue";
    public static final String LAUNCH_STATES = "launchStates";
    /**
     * This is the most trailer types asked for: a catalogue with all 8 types filled stops there
     * without trying a ninth.
     */
    public static final int MAX_TYPES = 8;

    private final BaseXlet xlet;
    private final File storage;
    private final String serverUrl;
    private final String menuLanguage;

    /**
     * Entries are kept in load order, channel by channel, so one channel's items sit next to each
     * other.
     */
    private ArrayList items = new ArrayList();
    /**
     * channelNames and channelIds run in parallel: position n holds channel n's name and tab id,
     * and after a load the last position is My Stuff with id 0.
     */
    private ArrayList channelNames = new ArrayList();
    private ArrayList channelIds = new ArrayList();
    private Hashtable launchStates = new Hashtable();
    /**
     * Holds the session of the last non-empty trailer result, which later FeedRequests send.
     */
    private String sessionId;
    private boolean catalogueLoaded;
    private boolean statesLoaded;
    /**
     * Every catalogue load sets this to the My Stuff channel.
     */
    private int currentIndex;
    /**
     * The value is -1 until selectItem is called, and getItem(-1) gives null.
     */
    private int lastIndex = -1;
    private int streamIndex = -1;
    /**
     * Holds the value of register 13 read for the last catalogue load; checkAccess compares it
     * with the current value.
     */
    private int parentalLevel;

    /** What is kept for one catalogue item. */
    private static class Entry {
        MediaItem item;
        int channel;
        String name;
        /**
         * These flags are volatile because the download thread writes them while other threads
         * read them.
         */
        volatile boolean downloading;
        volatile boolean downloaded;
        boolean watched;
        long resumeTime;
        /**
         * getStreamSource creates this on first use, and the entry keeps it from then on.
         */
        StreamSource source;
        /**
         * Holds the latest download thread, so that waitForDownload can join it and cleanup can
         * interrupt it.
         */
        Thread download;
    }

    public FeedManager(BaseXlet xlet, Page page, String storagePath, String serverUrl, String menuLanguage,
            String audioLanguage, String subtitleLanguage, Object playerInfo) {
        this.xlet = xlet;
        this.storage = new File(storagePath);
        this.serverUrl = serverUrl;
        this.menuLanguage = menuLanguage;
        Log.write("FeedManager for " + playerInfo + ", languages " + menuLanguage + "/" + audioLanguage + "/"
                + subtitleLanguage, 2);
    }

    /**
     * Callers run loadResource in this order; the catalogue comes first because its session id
     * goes into the launch state request.
     */
    public String[] getResources() {
        return new String[] { CATALOGUE, LAUNCH_STATES };
    }

    public void loadResource(String name) throws Exception {
        if (CATALOGUE.equals(name)) {
            loadCatalogue();
        } else if (LAUNCH_STATES.equals(name)) {
            // sessionId is still null here if no catalogue has been loaded.
            setLaunchStates(new FeedRequest(serverUrl, xlet, sessionId).fetch());
        }
    }

    /** Loads what no load task has loaded yet. */
    public void ensureLoaded() throws Exception {
        // Each step runs only while its flag is unset, so after the load tasks this call fetches
        // nothing.
        if (!catalogueLoaded) {
            loadResource(CATALOGUE);
        }
        if (!statesLoaded) {
            loadResource(LAUNCH_STATES);
        }
    }

    private void loadCatalogue() throws Exception {
        // The register is read before the requests, so parentalLevel matches the catalogue that
        // was asked for.
        int level = platform.RegisterBank.getInstance().getPSR(13);
        TrailerRequest request = new TrailerRequest(serverUrl, xlet);
        ArrayList loaded = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList ids = new ArrayList();
        for (int type = 1; type <= MAX_TYPES; type++) {
            TrailerResult result = request.fetchTrailersByType(type, "", 0, menuLanguage, "", "", true, true);
            // An empty type ends the loop, so types after a gap are never asked for: with types 1
            // and 2 filled and 3 empty, type 4 is not requested.
            if (result.getItemCount() == 0) {
                break;
            }
            // Each non-empty type overwrites this, so the last type's session is the one kept.
            sessionId = result.getSessionId();
            for (int i = 0; i < result.getItemCount(); i++) {
                Entry e = new Entry();
                e.item = result.getItem(i);
                // The channel number is the count of channels already named, so channels are
                // numbered 0, 1 and so on, while type starts at 1.
                e.channel = names.size();
                e.name = e.item.getContentId();
                // A file <name>.m2ts already in storage marks the item downloaded, so files left
                // by an earlier run show in My Stuff.
                e.downloaded = new File(storage, e.name + ".m2ts").exists();
                loaded.add(e);
            }
            // The channel is named after the feed type of its first item.
            names.add(result.getItem(0).getFeedType());
            ids.add(new Integer(type));
        }
        names.add(Strings.getInstance().getString("MY_STUFF"));
        ids.add(new Integer(0));
        // Everything is built in local lists and swapped in at once, so readers see either the old
        // catalogue or the new one; a request that throws leaves the old catalogue in place.
        synchronized (this) {
            items = loaded;
            channelNames = names;
            channelIds = ids;
            // This selects My Stuff, the last channel.
            currentIndex = names.size() - 1;
            parentalLevel = level;
            catalogueLoaded = true;
        }
        Log.write("FeedManager: " + loaded.size() + " items in " + names.size() + " channels", 2);
    }

    private synchronized void setLaunchStates(Hashtable states) {
        launchStates = states;
        statesLoaded = true;
    }

    /**
     * Runs the request on its own thread; its launch states replace the ones held. A failure
     * goes to the portal's error handling.
     */
    public void submit(final FeedRequest request) {
        new Thread("FeedRequest") {
            public void run() {
                try {
                    setLaunchStates(request.fetch());
                } catch (Throwable t) {
                    report(t);
                }
            }
        }.start();
    }

    /** A failure goes to the portal's error handling on the application thread. */
    private void report(final Throwable t) {
        Log.write("FeedManager request failed: " + t, 3);
        // Without an xlet, the failure is only logged.
        if (xlet != null) {
            DisplayQueue.post(xlet, new Runnable() {
                public void run() {
                    xlet.handleException(t);
                }
            });
        }
    }

    public synchronized int getChannelCount() {
        return channelNames.size();
    }

    public synchronized String getChannelName(int channel) {
        // An out-of-range channel gives an empty name instead of an exception.
        return channel >= 0 && channel < channelNames.size() ? (String) channelNames.get(channel) : "";
    }

    public synchronized int getChannelId(int channel) {
        // An out-of-range channel gives -1.
        return channel >= 0 && channel < channelIds.size() ? ((Integer) channelIds.get(channel)).intValue() : -1;
    }

    /** Item indexes of a channel; for My Stuff those downloading or downloaded. */
    public synchronized ArrayList getChannelItems(int channel) {
        ArrayList list = new ArrayList();
        // After a load, the last channel is My Stuff and is chosen by download state instead of
        // channel number; the list holds Integer indexes into the whole catalogue.
        boolean myStuff = channel == channelNames.size() - 1;
        for (int i = 0; i < items.size(); i++) {
            Entry e = (Entry) items.get(i);
            if (myStuff ? (e.downloading || e.downloaded) : e.channel == channel) {
                list.add(new Integer(i));
            }
        }
        return list;
    }

    public int getMainTabId() {
        return getChannelId(0);
    }

    /** The name of the channel with the tab id. */
    public synchronized String getAppName(int tabId) {
        int index = channelIds.indexOf(new Integer(tabId));
        // An unknown id gives an empty name, and id 0 gives the My Stuff name.
        return index < 0 ? "" : (String) channelNames.get(index);
    }

    /** The title of the item at index. */
    public String getAppVersion(int index) {
        return getItemTitle(index);
    }

    /**
     * The numbers of new titles (items that are not trailers) and new trailers in the server's
     * catalogue, asked for now, for the legacy warning.
     */
    public String[] getNewContent() {
        try {
            // This reloads the whole catalogue, which replaces items and channels and moves the
            // current channel back to My Stuff; if the reload fails, the old catalogue is counted.
            loadCatalogue();
        } catch (Exception e) {
            report(e);
        }
        int trailers = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // For example, 10 items of which 3 have the feed type Trailer give {"7", "3"}.
            trailers += "Trailer".equals(getItemKind(i)) ? 1 : 0;
        }
        return new String[] { "" + (getItemCount() - trailers), "" + trailers };
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public synchronized void setCurrentIndex(int index) {
        currentIndex = index;
    }

    private synchronized Entry entry(int index) {
        // This is the one bounds check: every per-item accessor treats an index outside the list
        // as no item, and returns empty text, false, 0 or null.
        return index >= 0 && index < items.size() ? (Entry) items.get(index) : null;
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public MediaItem getItem(int index) {
        Entry e = entry(index);
        return e == null ? null : e.item;
    }

    public String getItemTitle(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getTitle();
    }

    public String getItemSubtitle(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getSubtitle();
    }

    public String getItemDescription(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getDescription();
    }

    public String getItemImage(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getImage();
    }

    public String getItemUrl(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getUrl();
    }

    public String getItemKind(int index) {
        MediaItem m = getItem(index);
        return m == null ? "" : m.getFeedType();
    }

    public String getItemName(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.name;
    }

    public void setItemName(int index, String name) {
        Entry e = entry(index);
        if (e != null) {
            e.name = name;
        }
    }

    /** The item selected last (selectItem), or null. */
    public MediaItem getCurrentItem() {
        return getItem(lastIndex);
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void selectItem(int index) {
        lastIndex = index;
    }

    public synchronized int getPlayableCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            count += ((Entry) items.get(i)).item.isPlayable() ? 1 : 0;
        }
        return count;
    }

    public synchronized LaunchState getLaunchState(String contentId) {
        // Launch states are keyed by content id; a null id, or an id the server did not list,
        // gives null.
        return contentId == null ? null : (LaunchState) launchStates.get(contentId);
    }

    /** When the player's parental level changed since the catalogue came, the launch states are asked for again. */
    public void checkAccess() {
        int level = platform.RegisterBank.getInstance().getPSR(13);
        // A new FeedRequest is submitted only when the value has changed, and its reply arrives on
        // a background thread.
        if (level != parentalLevel) {
            parentalLevel = level;
            submit(new FeedRequest(serverUrl, xlet, sessionId));
        }
    }

    /**
     * True when the item cannot simply play: it is not playable, the server lists it
     * unavailable, or it must be downloaded first and is not yet.
     */
    public boolean needsGuidance(int index) {
        Entry e = entry(index);
        if (e == null || !e.item.isPlayable()) {
            return true;
        }
        LaunchState state = getLaunchState(e.item.getContentId());
        // An item with no launch state counts as playable; an item that is unavailable but
        // downloadable needs guidance until its stream is downloaded, and not after.
        return state != null && !state.isAvailable() && !(state.isDownloadable() && e.downloaded);
    }

    public void setStreamIndex(int index) {
        streamIndex = index;
    }

    /** The download path of the stream item (setStreamIndex). */
    public StreamSource getStreamSource() {
        return getStreamSource(streamIndex);
    }

    public synchronized StreamSource getStreamSource(int index) {
        Entry e = entry(index);
        // The source is created under the lock, so callers share one StreamSource per entry.
        if (e != null && e.source == null) {
            e.source = new StreamSource(e.item, storage);
        }
        return e == null ? null : e.source;
    }

    public boolean hasStream(int index) {
        Entry e = entry(index);
        return e != null && e.item.hasStream();
    }

    public boolean isDownloading(int index) {
        Entry e = entry(index);
        return e != null && e.downloading;
    }

    public boolean isDownloaded(int index) {
        Entry e = entry(index);
        return e != null && e.downloaded;
    }

    public boolean isWatched(int index) {
        Entry e = entry(index);
        return e != null && e.watched;
    }

    public void setDownloaded(int index) {
        Entry e = entry(index);
        if (e != null) {
            e.downloaded = true;
        }
    }

    public void setWatched(int index) {
        Entry e = entry(index);
        if (e != null) {
            e.watched = true;
        }
    }

    public boolean isStreamPlayable(int index) {
        return isDownloaded(index);
    }

    /** Percent of the item's stream downloaded. */
    public int getDownloadPercent(int index) {
        Entry e = entry(index);
        // A downloaded item reads 100 without asking its source, and an item with no source yet
        // reads 0.
        return e == null ? 0 : e.downloaded ? 100 : e.source == null ? 0 : e.source.getProgress();
    }

    public void prepareItem(int index) {
        startDownload(index);
    }

    /** Starts downloading the item's stream unless it is downloaded or downloading. */
    public boolean startDownload(final int index) {
        final Entry e = entry(index);
        // Items without a stream are refused, and so are items already downloading or downloaded,
        // so a second call while a download runs returns false.
        if (e == null || !e.item.hasStream() || e.downloading || e.downloaded) {
            return false;
        }
        final StreamSource source = getStreamSource(index);
        // The flag is set before the thread starts, so isDownloading and My Stuff see the item at
        // once.
        e.downloading = true;
        e.download = new Thread("Download " + e.name) {
            public void run() {
                try {
                    // The item is marked downloaded only when download reports success; a false
                    // result leaves it neither downloading nor downloaded, which is what
                    // retryDownload picks up.
                    if (source.download()) {
                        setDownloaded(index);
                    }
                } catch (Throwable t) {
                    report(t);
                } finally {
                    // The flag is cleared in finally after setDownloaded, so on success the item
                    // always shows as either downloading or downloaded.
                    e.downloading = false;
                }
            }
        };
        e.download.start();
        return true;
    }

    /** Waits up to millis (0: no limit) for the item's download; true when it is downloaded. */
    public boolean waitForDownload(int index, long millis) throws InterruptedException {
        Entry e = entry(index);
        // Only the latest download thread is joined; with no thread, the result is the current
        // flag.
        Thread t = e == null ? null : e.download;
        if (t != null) {
            t.join(millis);
        }
        return e != null && e.downloaded;
    }

    /** Starts again the downloads that stopped unfinished, when downloads are on. */
    public void retryDownload(boolean download, boolean stream) {
        // When download is false, the loop does not run at all.
        for (int i = 0; download && i < getItemCount(); i++) {
            Entry e = entry(i);
            // Only entries that already have a source are retried; when stream is false, only
            // items that are not playable are retried.
            if (e.source != null && !e.downloaded && !e.downloading && (stream || !e.item.isPlayable())) {
                startDownload(i);
            }
        }
    }

    /** The item's line on the playback screen. */
    public String getPlaybackInfo(int index) {
        return getItemTitle(index) + " (" + getItemKind(index) + ")";
    }

    /** Where the item's playback stopped, in milliseconds; 0 plays from the start. */
    public long getResumeTime(int index) {
        Entry e = entry(index);
        return e == null ? 0 : e.resumeTime;
    }

    public void setResumeTime(int index, long millis) {
        Entry e = entry(index);
        if (e != null) {
            e.resumeTime = millis;
        }
    }

    /** The disc playlist that plays the item's downloaded stream, as the catalogue gives it. */
    public int getPlaylist(int index) {
        MediaItem m = getItem(index);
        return m == null ? 0 : m.getPlaylist();
    }

    /** The item's video height, as the catalogue gives it. */
    public int getResolution(int index) {
        MediaItem m = getItem(index);
        // An index with no item gives 1080.
        return m == null ? 1080 : m.getHeight();
    }

    public void stopPlayback() {
        // The player is always stopped, but the playback screen is ended only while it is showing.
        PlayerController.stopAndDestroyPlayer();
        PortalController controller = PortalController.getInstance();
        if (controller.getPlaybackScreen() != null && controller.getPlaybackScreen().isShowing()) {
            controller.endPlayback();
        }
    }

    /** Stops the downloads and forgets the catalogue. */
    public synchronized void cleanup() {
        for (int i = 0; i < items.size(); i++) {
            Thread t = ((Entry) items.get(i)).download;
            if (t != null) {
                // Each download thread is interrupted but not joined, so a thread can still finish
                // and mark an entry of the discarded list.
                t.interrupt();
            }
        }
        items = new ArrayList();
        channelNames = new ArrayList();
        channelIds = new ArrayList();
        launchStates = new Hashtable();
        // Clearing both flags makes the next ensureLoaded fetch the catalogue and the launch
        // states again.
        catalogueLoaded = false;
        statesLoaded = false;
    }
}
