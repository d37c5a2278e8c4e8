package portal;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The portal's catalogue and downloads. The catalogue comes from the portal server through
 * TrailerRequest, one channel per trailer type that has items (asked for from type 1 up to the
 * first empty one), and the launch states through FeedRequest. A last channel, My Stuff, holds
 * the items being downloaded or downloaded; it is the current channel (getCurrentIndex).
 * Item indexes count over the whole catalogue. Streams download through StreamSource into the
 * binding-unit storage, each on its own thread.
 *
 * Loading: getResources names the steps in order and loadResource(name) runs one (the load
 * tasks call them with the loading screen's progress); ensureLoaded runs what has not run.
 */
public class FeedManager {
    public static final String CATALOGUE = "catalogue";
    public static final String LAUNCH_STATES = "launchStates";
    /** Trailer types asked for at most. */
    public static final int MAX_TYPES = 8;

    private final BaseXlet xlet;
    private final String storagePath;
    private final String serverUrl;
    private final String menuLanguage;
    private final Object playerInfo;

    private final ArrayList items = new ArrayList();
    private final ArrayList channelNames = new ArrayList();
    private final ArrayList channelIds = new ArrayList();
    private Hashtable launchStates = new Hashtable();
    private String sessionId;
    private boolean catalogueLoaded;
    private boolean statesLoaded;

    private int currentIndex;
    private int lastIndex = -1;
    private int streamIndex = -1;
    private int parentalLevel;
    private Thread requestThread;

    /** What the feed manager keeps for one catalogue item. */
    private static class Entry {
        MediaItem item;
        int channel;
        String name;
        boolean downloading;
        boolean downloaded;
        boolean watched;
        long resumeTime;
        StreamSource source;
        Thread download;
    }

    public FeedManager(BaseXlet xlet, Page page, String storagePath, String serverUrl, String menuLanguage,
            String audioLanguage, String subtitleLanguage, Object playerInfo) {
        this.xlet = xlet;
        this.storagePath = storagePath;
        this.serverUrl = serverUrl;
        this.menuLanguage = menuLanguage;
        this.playerInfo = playerInfo;
    }

    public String[] getResources() {
        return new String[] { CATALOGUE, LAUNCH_STATES };
    }

    public void loadResource(String name) throws Exception {
        if (CATALOGUE.equals(name)) {
            loadCatalogue();
        } else if (LAUNCH_STATES.equals(name)) {
            loadLaunchStates();
        }
    }

    public synchronized void ensureLoaded() throws Exception {
        if (!catalogueLoaded) {
            loadCatalogue();
        }
        if (!statesLoaded) {
            loadLaunchStates();
        }
    }

    private synchronized void loadCatalogue() throws Exception {
        parentalLevel = platform.RegisterBank.getInstance().getPSR(13);
        TrailerRequest request = new TrailerRequest(serverUrl, xlet);
        ArrayList loaded = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList ids = new ArrayList();
        for (int type = 1; type <= MAX_TYPES; type++) {
            TrailerResult result = request.fetchTrailersByType(type, "", 0, menuLanguage, "", "", true, true);
            if (result.getItemCount() == 0) {
                break;
            }
            sessionId = result.getSessionId();
            for (int i = 0; i < result.getItemCount(); i++) {
                Entry entry = new Entry();
                entry.item = result.getItem(i);
                entry.channel = names.size();
                entry.name = entry.item.getContentId();
                entry.downloaded = new File(storageDir(), entry.name + ".m2ts").exists();
                loaded.add(entry);
            }
            names.add(result.getItem(0).getFeedType());
            ids.add(new Integer(type));
        }
        names.add(Strings.getInstance().getString("MY_STUFF"));
        ids.add(new Integer(0));
        items.clear();
        items.addAll(loaded);
        channelNames.clear();
        channelNames.addAll(names);
        channelIds.clear();
        channelIds.addAll(ids);
        currentIndex = names.size() - 1;
        catalogueLoaded = true;
        Log.write("FeedManager: " + items.size() + " items in " + names.size() + " channels", 2);
    }

    private void loadLaunchStates() throws Exception {
        Hashtable states = new FeedRequest(serverUrl, xlet, sessionId).fetch();
        synchronized (this) {
            launchStates = states;
            statesLoaded = true;
        }
    }

    /**
     * Runs the request on the feed thread; its launch states replace the ones held. A failure
     * goes to the portal's error handling.
     */
    public void submit(final FeedRequest request) {
        requestThread = new Thread("FeedRequest") {
            public void run() {
                try {
                    Hashtable states = request.fetch();
                    synchronized (FeedManager.this) {
                        launchStates = states;
                        statesLoaded = true;
                    }
                } catch (Throwable t) {
                    report(t);
                }
            }
        };
        requestThread.start();
    }

    private void report(Throwable t) {
        Log.writeError("FeedManager request failed", t instanceof Exception ? (Exception) t : new Exception(t.toString()), 3);
        if (xlet != null) {
            xlet.handleException(t);
        }
    }

    // ---- channels ----

    public synchronized int getChannelCount() {
        return channelNames.size();
    }

    public synchronized String getChannelName(int channel) {
        return channel >= 0 && channel < channelNames.size() ? (String) channelNames.get(channel) : "";
    }

    public synchronized int getChannelId(int channel) {
        return channel >= 0 && channel < channelIds.size() ? ((Integer) channelIds.get(channel)).intValue() : -1;
    }

    /** Item indexes of a channel; for My Stuff those downloading or downloaded. */
    public synchronized ArrayList getChannelItems(int channel) {
        ArrayList list = new ArrayList();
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
        return index < 0 ? "" : (String) channelNames.get(index);
    }

    /** The title of the item at index. */
    public String getAppVersion(int index) {
        return getItemTitle(index);
    }

    /** The titles of the two first items (empty when missing), for the legacy warning. */
    public String[] getNewContent() {
        return new String[] { getItemTitle(0), getItemTitle(1) };
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public synchronized void setCurrentIndex(int index) {
        currentIndex = index;
    }

    // ---- items ----

    private Entry entry(int index) {
        synchronized (this) {
            return index >= 0 && index < items.size() ? (Entry) items.get(index) : null;
        }
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public String getItemTitle(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getTitle();
    }

    public String getItemSubtitle(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getSubtitle();
    }

    public String getItemDescription(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getDescription();
    }

    public String getItemImage(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getImage();
    }

    public String getItemUrl(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getUrl();
    }

    public String getItemKind(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getFeedType();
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

    public MediaItem getItem(int index) {
        Entry e = entry(index);
        return e == null ? null : e.item;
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
            if (((Entry) items.get(i)).item.isPlayable()) {
                count++;
            }
        }
        return count;
    }

    public synchronized LaunchState getLaunchState(String contentId) {
        return contentId == null ? null : (LaunchState) launchStates.get(contentId);
    }

    public LaunchState getItemLaunchState(int index) {
        Entry e = entry(index);
        return e == null ? null : getLaunchState(e.item.getContentId());
    }

    /** Reads the player's parental level again before an item is played. */
    public void checkAccess() {
        parentalLevel = platform.RegisterBank.getInstance().getPSR(13);
    }

    public int getParentalLevel() {
        return parentalLevel;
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
        if (state == null || state.isAvailable()) {
            return false;
        }
        return !(state.isDownloadable() && e.downloaded);
    }

    // ---- streams and downloads ----

    public void setStreamIndex(int index) {
        streamIndex = index;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    private File storageDir() {
        return new File(storagePath);
    }

    /** The download path of the stream item (setStreamIndex), made on first use. */
    public StreamSource getStreamSource() {
        return getStreamSource(streamIndex);
    }

    public synchronized StreamSource getStreamSource(int index) {
        Entry e = entry(index);
        if (e == null) {
            return null;
        }
        if (e.source == null) {
            e.source = new StreamSource(e.item, storageDir());
        }
        return e.source;
    }

    /** Has a stream to download (flag A). */
    public boolean isStreamFlagA(int index) {
        Entry e = entry(index);
        return e != null && e.item.hasStream();
    }

    /** Downloading (flag B). */
    public boolean isStreamFlagB(int index) {
        Entry e = entry(index);
        return e != null && e.downloading;
    }

    /** Downloaded (flag C). */
    public boolean isStreamFlagC(int index) {
        Entry e = entry(index);
        return e != null && e.downloaded;
    }

    public void setStreamFlagC(int index) {
        Entry e = entry(index);
        if (e != null) {
            e.downloaded = true;
            e.downloading = false;
        }
    }

    /** Watched (flag D). */
    public boolean isStreamFlagD(int index) {
        Entry e = entry(index);
        return e != null && e.watched;
    }

    public void setStreamFlagD(int index) {
        Entry e = entry(index);
        if (e != null) {
            e.watched = true;
        }
    }

    public boolean isStreamPlayable(int index) {
        return isStreamFlagC(index);
    }

    /** Percent of the item's stream downloaded (100 once done, 0 before). */
    public int getStreamRank(int index) {
        Entry e = entry(index);
        if (e == null) {
            return 0;
        }
        if (e.downloaded) {
            return 100;
        }
        return e.source == null ? 0 : e.source.getProgress();
    }

    /** Starts downloading the item's stream unless it is downloaded or downloading. */
    public void prepareItem(int index) {
        startDownload(index);
    }

    public boolean startDownload(final int index) {
        final Entry e = entry(index);
        if (e == null || !e.item.hasStream() || e.downloading || e.downloaded) {
            return false;
        }
        final StreamSource source = getStreamSource(index);
        e.downloading = true;
        e.download = new Thread("Download " + e.name) {
            public void run() {
                try {
                    if (source.download()) {
                        setStreamFlagC(index);
                    }
                } catch (Throwable t) {
                    report(t);
                } finally {
                    e.downloading = false;
                }
            }
        };
        e.download.start();
        return true;
    }

    /** Waits up to millis for the item's download to end; true when it is downloaded. */
    public boolean waitForDownload(int index, long millis) throws InterruptedException {
        Entry e = entry(index);
        if (e == null) {
            return false;
        }
        Thread t = e.download;
        if (t != null) {
            t.join(millis);
        }
        return e.downloaded;
    }

    /** Starts again the downloads that stopped unfinished; the options say whether to. */
    public void retryDownload(boolean download, boolean stream) {
        if (!download) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Entry e = entry(i);
            if (e.source != null && !e.downloaded && !e.downloading && (stream || !e.item.isPlayable())) {
                startDownload(i);
            }
        }
    }

    /** The item's line on the playback screen: its title and kind. */
    public String getPlaybackInfo(int index) {
        Entry e = entry(index);
        return e == null ? "" : e.item.getTitle() + " (" + e.item.getFeedType() + ")";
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

    /** The disc playlist that plays the item's downloaded stream. */
    public int getPlaylist(int index) {
        return 100 + index;
    }

    /** The item's video height (480, 720 or 1080), from its kind. */
    public int getResolution(int index) {
        String kind = getItemKind(index);
        return kind.equals("Featurette") ? 720 : 1080;
    }

    public void stopPlayback() {
        PlayerController.stopAndDestroyPlayer();
        PortalController controller = PortalController.getInstance();
        if (controller.getPlaybackScreen() != null && controller.getPlaybackScreen().isShowing()) {
            controller.endPlayback();
        }
    }

    /** Stops the downloads and the request thread and forgets the catalogue. */
    public void cleanup() {
        synchronized (this) {
            for (int i = 0; i < items.size(); i++) {
                Entry e = (Entry) items.get(i);
                if (e.download != null) {
                    e.download.interrupt();
                }
            }
            items.clear();
            channelNames.clear();
            channelIds.clear();
            launchStates = new Hashtable();
            catalogueLoaded = false;
            statesLoaded = false;
        }
        if (requestThread != null) {
            requestThread.interrupt();
            requestThread = null;
        }
    }
}
