/*
 * Fills a two-label dialog from a MediaItem and the feed's launch state, then reacts to its
 * button. setContent must run before the button is answered: it records the item and the feed's
 * last index, and answer passes that index to startDownload and updateDownloadDetail.
 */
package portal;

/**
 * Tells about the current item when it cannot play yet: its title, subtitle and launch
 * state. When the item has a stream to download, the button opens its download detail and
 * starts the download.
 */
public class InfoDialog extends MenuView {
    private final PortalController controller;
    private MediaItem item;
    /**
     * Stays -1 until setContent reads the feed's last index.
     */
    private int index = -1;

    public InfoDialog(PortalController controller) {
        super(ViewFactory.newBuilder(controller).createDualLabelCancelDialog(), 1080);
        this.controller = controller;
        setType(4);
    }

    public void setContent(MediaItem item, String buttonText) {
        this.item = item;
        FeedManager feed = controller.getPlatform().getFeedManager();
        index = feed.getLastIndex();
        setButtons(buttonText, "");
        setTitle(item == null ? "" : item.getTitle());
        LaunchState state = item == null ? null : feed.getLaunchState(item.getContentId());
        // The key is built from the state in upper case, so "downloadable" looks up
        // LAUNCH_STATE_DOWNLOADABLE.
        String status = state == null ? "" : Strings.getInstance().getString("LAUNCH_STATE_" + state.getState().toUpperCase());
        // A null item leaves the message empty; otherwise the subtitle and the status go on two
        // lines, with the status empty when no launch state is known.
        setMessage(item == null ? "" : item.getSubtitle() + "\n" + status);
    }

    public MediaItem getItem() {
        return item;
    }

    /** Back closes it without a download. */
    protected void back() {
        dismiss();
    }

    protected void answer(int button) {
        // All three must hold: an item is set, it has a stream, and the download option is on.
        // Otherwise answering does nothing.
        if (item != null && item.hasStream() && OptionsMenu.getDownloadOption()) {
            controller.getPlatform().getFeedManager().startDownload(index);
            controller.updateDownloadDetail(index);
        }
    }
}
