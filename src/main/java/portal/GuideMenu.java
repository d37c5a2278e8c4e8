package portal;

/**
 * The legacy guide for the current item: where to find it on a player without the portal, by
 * its title and kind.
 */
public class GuideMenu extends MenuView {
    private MediaItem item;

    public GuideMenu(PortalController controller) {
        super(ViewFactory.newBuilder(controller).createDualLabelCancelDialog(), 1080);
        setType(4);
    }

    public void setContent(MediaItem item) {
        this.item = item;
        Translator s = Strings.getInstance();
        setButtons(s.getString("CLOSE_BUTTON"), "");
        setTitle(s.getString("LEGACY_GUIDE_TITLE"));
        setMessageWithParams(s.getString("LEGACY_GUIDE_MESSAGE"), item == null ? "" : item.getTitle(),
                item == null ? "" : item.getFeedType());
    }

    public MediaItem getItem() {
        return item;
    }

    protected void answer(int button) {
        Log.write("legacy guide closed", 2);
    }
}
