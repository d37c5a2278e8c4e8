/*
 * Shows a dialog with one Play button for a single MediaItem. The title and message come from
 * Strings, and a null item gives empty title and feed type parameters. Answering starts playback
 * through the controller only when the feed manager still holds that item at its last index.
 */
package portal;

/**
 * The legacy guide for the current item: what it is and that Enter starts watching it (after
 * its download, where it needs one); back only closes the guide.
 */
public class GuideMenu extends MenuView {
    private final PortalController controller;
    private MediaItem item;

    public GuideMenu(PortalController controller) {
        super(ViewFactory.newBuilder(controller).createDualLabelCancelDialog(), 1080);
        this.controller = controller;
        setType(4);
    }

    public void setContent(MediaItem item) {
        this.item = item;
        Translator s = Strings.getInstance();
        setButtons(s.getString("PLAY_BUTTON"), "");
        setTitle(s.getString("LEGACY_GUIDE_TITLE"));
        setMessageWithParams(s.getString("LEGACY_GUIDE_MESSAGE"), item == null ? "" : item.getTitle(),
                item == null ? "" : item.getFeedType());
    }

    public MediaItem getItem() {
        return item;
    }

    protected void answer(int button) {
        FeedManager feed = controller.getPlatform().getFeedManager();
        int index = feed.getLastIndex();
        // The item must be the same object as the one at the feed's last index, not merely an
        // equal one, and that index must need no guidance. Otherwise the answer starts nothing.
        if (item != null && item == feed.getItem(index) && !feed.needsGuidance(index)) {
            controller.setStreamIndex(index);
            controller.startPlayback(index, true);
        }
    }

    protected void back() {
        dismiss();
    }
}
