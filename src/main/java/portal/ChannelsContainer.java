/*
 * Menu over the TopMenu bar, which it uses as its one-row view. onFocus marks a button only while
 * this menu is the navigator's current one, so the bar can show unfocused beside the channels.
 * select picks an action from the item's type and position. Moving up or going back returns the
 * keys to the ChannelsMenu.
 */
package portal;

/**
 * The portal's top bar (drawn at the foot of the screen): Top Menu (leaves the portal), Sort,
 * Help and the arrow that opens the weather screen. Up or back returns to the channels.
 */
public class ChannelsContainer extends Menu {
    private final TopMenu bar;

    public ChannelsContainer(TopMenu bar) {
        this.bar = bar;
        this.view = bar;
        this.oneRow = true;
        this.helpKey = "HELP_TEXT_TOP_MENU";
    }

    protected int getCount() {
        return bar.getItems().length;
    }

    /** The bar shows with the channels but is focused only while it has the keys. */
    protected void onFocus(int index) {
        Navigator nav = navigator();
        bar.setFocus(nav != null && nav.getCurrent() == this ? index : -1);
    }

    public void activate() {
        Navigator nav = navigator();
        if (nav != null) {
            nav.navigateTo(this);
        }
        // Focus is set after navigateTo, so the current-menu check in onFocus already sees this
        // menu.
        onFocus(focusIndex);
        repaint();
    }

    protected void select(int index) {
        PortalController c = controller();
        Control2 item = bar.getItems()[index];
        // The arrow is checked first, so it takes effect wherever it sits. Index 0 shuts down,
        // index 1 opens Sort only when the bar has more than three items, and every other item
        // opens Help.
        if (item instanceof Arrow) {
            c.getWeatherScreen().open(this);
        } else if (index == 0) {
            c.shutDown();
        } else if (index == 1 && bar.getItems().length > 3) {
            c.getSortScreen().open(this);
        } else if (c.getHelpScreen() != null) {
            c.getHelpScreen().openOver(this);
        }
    }

    protected boolean leave(int dx, int dy) {
        if (dy < 0) {
            back();
        }
        // Only up is consumed; other moves are reported as unhandled.
        return dy < 0;
    }

    protected void back() {
        ChannelsMenu channels = controller().getChannelsMenu();
        // The bar's focus is cleared before the channels take the keys, so no button stays marked.
        bar.setFocus(-1);
        if (channels != null) {
            channels.activate();
        }
        repaint();
    }
}
