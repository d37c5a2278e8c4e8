/*
 * Shows the controller's content list one page at a time in the cells of a BrowsePanel. The list
 * is read again on show and on every getCount. Paging moves the focus index in steps of the
 * panel's cell count.
 */
package portal;

import java.awt.Image;
import java.util.ArrayList;

/**
 * The titles of the entered channel (the controller's content list) in the cells of a browse
 * panel, a page at a time: left and right move through the list and turn the pages, Enter
 * opens the item's detail, up or back returns to the channels, down goes to the page buttons
 * (or, with one page, to the top bar).
 */
public class TitlesMenu extends CarouselMenu {
    private final BrowsePanel panel;

    public TitlesMenu(BrowsePanel panel) {
        this.panel = panel;
        this.view = panel;
        this.pageSize = panel.getItems().length;
        this.helpKey = "HELP_TEXT_TITLES";
    }

    public BrowsePanel getContent() {
        return panel;
    }

    /** The list this menu shows. */
    protected ArrayList source() {
        ArrayList list = controller().getContentList();
        // A missing list reads as empty, so counts and cells see zero entries.
        return list == null ? new ArrayList() : list;
    }

    /** The list is one row: up and down lead out of it. */
    protected int getCount() {
        entries = source();
        // One column per entry keeps every entry in a single row, with at least one column even
        // when the list is empty.
        columns = Math.max(1, entries.size());
        return entries.size();
    }

    public void show() {
        entries = source();
        super.show();
    }

    protected void fillCell(Control2 cell, int entry, int position) {
        ContentItem item = (ContentItem) cell;
        String title = controller().getItemTitle(entry);
        item.setTitle(title);
        Image art = TitleDetailMenu.loadImage(controller().getItemImage(entry));
        if (art != null) {
            item.setArt(art);
        }
        item.getButton().setText(title);
        // Counts from one: position 2 of 7 entries shows "3/7".
        item.setCounter((position + 1) + "/" + entries.size());
    }

    protected void onFocus(int index) {
        super.onFocus(index);
        // The highlight shows only on a real entry, and only while the menu is showing.
        panel.highlight.setVisible(showing && index < entries.size());
        BottomNavScreen nav = controller().getBottomNavScreen();
        if (nav != null) {
            nav.track(this);
        }
    }

    /** Whether there is a page before or after the focused one. */
    public boolean hasPage(int direction) {
        // Takes the page of the focus plus the direction: page size 4 and focus 5 give page 1, and
        // direction 1 asks about page 2, which exists when 8 < count.
        int page = focusIndex / pageSize + direction;
        return page >= 0 && page * pageSize < getCount();
    }

    /** Moves the focus to the first entry of the page before or after; true when there is one. */
    public boolean turnPage(int direction) {
        if (!hasPage(direction)) {
            return false;
        }
        // The focus moves to that page's first entry: (5 / 4 + 1) * 4 = 8.
        setFocusIndex((focusIndex / pageSize + direction) * pageSize);
        return true;
    }

    public void refreshItem(int index) {
        if (showing) {
            onFocus(focusIndex);
            repaint();
        }
    }

    protected void select(int index) {
        controller().updateDetailMenu(getEntry(index));
    }

    protected boolean leave(int dx, int dy) {
        PortalController c = controller();
        if (dy < 0) {
            back();
        } else if (dy > 0 && (hasPage(-1) || hasPage(1)) && c.getBottomNavScreen() != null) {
            c.getBottomNavScreen().open(this);
        } else if (dy > 0 && c.getChannelsContainer() != null) {
            c.getChannelsContainer().activate();
        }
        // Any vertical move counts as handled, even with no target to move to; sideways moves
        // return false.
        return dy != 0;
    }

    /** Back to the channels; the titles stay shown beside them. */
    protected void back() {
        ChannelsMenu channels = controller().getChannelsMenu();
        if (channels != null) {
            channels.activate();
        }
    }
}
