package portal;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * The channels of the feed in a list of label buttons, the portal's main menu and tab bar.
 * Moving the selection shows the selected channel's titles beside it (My Stuff for the feed's
 * current channel); Enter or right enters it; up goes to the top bar, green opens the options.
 */
public class ChannelsMenu extends CarouselMenu implements TabBar {
    private final ScreenBuilder builder;
    private int previewed = -1;

    public ChannelsMenu(ScreenBuilder builder) {
        this.builder = builder;
        this.helpKey = "HELP_TEXT_CHANNELS";
    }

    private FeedManager feed() {
        return controller().getPlatform().getFeedManager();
    }

    /** Builds one label button per channel on first use. */
    private void build() {
        if (view != null) {
            return;
        }
        FeedManager feed = feed();
        ListPanel list = builder.createSettingsPanel();
        ArrayList channels = new ArrayList();
        for (int i = 0; i < feed.getChannelCount(); i++) {
            list.addItem(builder.createLabelButton(feed.getChannelName(i), 300, 60));
            channels.add(new Integer(i));
        }
        view = list;
        entries = channels;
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
        // the channel names are set when the buttons are built
    }

    /** The focused channel's titles, or My Stuff, show beside the list. */
    protected void onFocus(int index) {
        super.onFocus(index);
        if (!showing || index == previewed) {
            return;
        }
        controller().setContentList(feed().getChannelItems(index));
        int hide = previewed < 0 ? index : previewed;
        previewed = index;
        controller().refreshFocus(hide, index);
    }

    protected void select(int index) {
        int channel = getEntry(index);
        controller().setContentList(feed().getChannelItems(channel));
        if (channel == controller().getCurrentIndex()) {
            controller().updateMyStuff(0);
        } else {
            controller().updateTitles(0);
        }
    }

    protected boolean leave(int dx, int dy) {
        if (dx > 0) {
            select(focusIndex);
            return true;
        }
        if (dy < 0 && controller().getChannelsContainer() != null) {
            controller().getChannelsContainer().activate();
            return true;
        }
        return false;
    }

    /** The main menu has nowhere to go back to. */
    protected void back() {
    }

    protected boolean otherKey(int keyCode) {
        if (keyCode == KEY_GREEN && controller().getOptionsMenu() != null) {
            controller().getOptionsMenu().open(this);
            return true;
        }
        return false;
    }

    public void hide() {
        super.hide();
        previewed = -1;
    }

    public void cleanup() {
        super.cleanup();
        view = null;
        previewed = -1;
    }
}
