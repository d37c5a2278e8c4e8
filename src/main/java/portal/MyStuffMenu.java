/*
 * A TitlesMenu whose cells come from the feed's current channel and each show a download
 * percentage. Enter opens download details.
 */
package portal;

import java.util.ArrayList;

/**
 * The items being downloaded or downloaded (the feed's current channel) in a row of browse
 * cells with their download progress; Enter opens the download detail.
 */
public class MyStuffMenu extends TitlesMenu {
    public MyStuffMenu(BrowsePanel panel) {
        super(panel);
        this.helpKey = "HELP_TEXT_MY_STUFF";
    }

    protected ArrayList source() {
        // The channel is read again on each call, using the controller's current index.
        return controller().getPlatform().getFeedManager().getChannelItems(controller().getCurrentIndex());
    }

    protected void fillCell(Control2 cell, int entry, int position) {
        super.fillCell(cell, entry, position);
        ((ContentItem) cell).setCounter(controller().getDownloadPercent(entry) + "%");
    }

    protected void select(int index) {
        controller().updateDownloadDetail(getEntry(index));
    }
}
