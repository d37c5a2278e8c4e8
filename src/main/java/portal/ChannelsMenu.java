/*
 * Builds lazily on the first count or show: one label button per feed channel, placed left to
 * right, with entries 0 to n-1. After CarouselMenu fills the tabs, onFocus passes the focused
 * channel's items to the controller and refreshes from the previously previewed channel. select
 * opens My Stuff for the controller's current channel and the titles for any other. cleanup drops
 * the view so the next use rebuilds from the feed.
 */
package portal;

import java.util.ArrayList;

/**
 * The channels of the feed as a row of tabs, the portal's main menu and tab bar. Moving the
 * selection shows the selected channel's titles under it (My Stuff for the feed's current
 * channel); Enter or down enters it; back goes to the top bar, green opens the options.
 */
public class ChannelsMenu extends CarouselMenu implements TabBar {
    private final ScreenBuilder builder;
    private int previewed = -1;

    public ChannelsMenu(ScreenBuilder builder) {
        this.builder = builder;
        this.oneRow = true;
        this.helpKey = "HELP_TEXT_CHANNELS";
    }

    private FeedManager feed() {
        return controller().getPlatform().getFeedManager();
    }

    /** On first use one label button per channel, laid out in a row from the list's corner. */
    private void build() {
        if (view != null) {
            // The tabs are built once per view, so the channel count read here holds until
            // cleanup.
            return;
        }
        ListPanel list = builder.createSettingsPanel();
        for (int i = 0; i < feed().getChannelCount(); i++) {
            // Each button starts empty; fillCell later sets the channel name.
            list.addItem(builder.createLabelButton("", 300, 60));
            entries.add(new Integer(i));
        }
        Control2[] tabs = list.getItems();
        for (int i = 1; i < tabs.length; i++) {
            // Each tab starts where the previous one ends, plus the padding, on tab 0's row; for
            // example, tab 0 at x 100 with width 300 and padding 20 puts tab 1 at 420.
            tabs[i].setLocation(tabs[i - 1].getX() + ((Drawable) tabs[i - 1]).getWidth() + builder.getPaddingX(),
                    tabs[0].getY());
        }
        view = list;
    }

    public int getChannelCount() {
        build();
        return entries.size();
    }

    protected int getCount() {
        build();
        return entries.size();
    }

    public int getSelectedId() {
        return feed().getChannelId(getSelectedIndex());
    }

    public void show() {
        build();
        super.show();
    }

    protected void fillCell(Control2 cell, int entry, int position) {
        ((TextButton) cell).setText(feed().getChannelName(entry));
    }

    /** The focused channel's titles, or My Stuff, show under the tabs: in catalogue order when the channel changes. */
    protected void onFocus(int index) {
        super.onFocus(index);
        // Nothing happens while hidden or when focus stays on the channel already previewed, so
        // the content list reloads only when the channel changes.
        if (!showing || index == previewed) {
            return;
        }
        // The position is passed as the channel index; build makes each entry equal to its
        // position, so the two match.
        controller().setContentList(feed().getChannelItems(index));
        // On the first preview nothing was shown before, so the new index is passed as both the
        // old and the new one.
        int hide = previewed < 0 ? index : previewed;
        previewed = index;
        controller().refreshFocus(hide, index);
    }

    protected void select(int index) {
        int channel = getEntry(index);
        if (channel == controller().getCurrentIndex()) {
            controller().updateMyStuff(0);
        } else {
            controller().updateTitles(0);
        }
    }

    protected boolean leave(int dx, int dy) {
        if (dy > 0) {
            // Down acts like Enter on the focused channel.
            select(focusIndex);
        }
        return dy > 0;
    }

    /** Back from the main menu goes to the top bar. */
    protected void back() {
        if (controller().getChannelsContainer() != null) {
            controller().getChannelsContainer().activate();
        }
    }

    public void cleanup() {
        super.cleanup();
        // super.cleanup already emptied entries, so the rebuild adds them afresh without
        // duplicates. Resetting previewed makes the next focus reload the content list.
        view = null;
        previewed = -1;
    }
}
