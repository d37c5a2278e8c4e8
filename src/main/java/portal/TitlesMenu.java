package portal;

import java.util.ArrayList;

/**
 * The titles of the entered channel (the controller's content list) in the cells of a browse
 * grid, a page at a time. Enter opens the item's detail, left from the first column or back
 * returns to the channels, down from the last row goes to the page buttons.
 */
public class TitlesMenu extends CarouselMenu {
    private final BrowsePanel panel;

    /** A grid moves by its columns, a row of cells only sideways. */
    public TitlesMenu(BrowsePanel panel) {
        this.panel = panel;
        this.view = panel;
        this.pageSize = panel.getItems().length;
        this.columns = panel instanceof BrowseGridPanel ? Math.max(1, ((BrowseGridPanel) panel).getColumns()) : pageSize;
        this.helpKey = "HELP_TEXT_TITLES";
    }

    public BrowsePanel getContent() {
        return panel;
    }

    /** The list this menu shows. */
    protected ArrayList source() {
        ArrayList list = controller().getContentList();
        return list == null ? new ArrayList() : list;
    }

    protected int getCount() {
        entries = source();
        return entries.size();
    }

    public void show() {
        entries = source();
        super.show();
        BottomNavScreen nav = controller().getBottomNavScreen();
        if (nav != null) {
            nav.track(this);
        }
    }

    protected void fillCell(Control2 cell, int entry, int position) {
        ContentItem item = (ContentItem) cell;
        String title = controller().getItemTitle(entry);
        item.setTitle(title);
        item.getButton().setText(title);
        item.setCounter((position + 1) + "/" + entries.size());
    }

    protected void onFocus(int index) {
        super.onFocus(index);
        BottomNavScreen nav = controller().getBottomNavScreen();
        if (nav != null) {
            nav.track(this);
        }
    }

    /** Whether there is a page before or after the focused one. */
    public boolean hasPage(int direction) {
        int page = focusIndex / pageSize + direction;
        return page >= 0 && page * pageSize < getCount();
    }

    /** Moves the focus to the first entry of the page before or after; true when there is one. */
    public boolean turnPage(int direction) {
        if (!hasPage(direction)) {
            return false;
        }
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
        if (dx < 0) {
            back();
            return true;
        }
        if (dy > 0 && turnPage(1)) {
            return true;
        }
        if (dy < 0 && turnPage(-1)) {
            return true;
        }
        BottomNavScreen nav = controller().getBottomNavScreen();
        if (dy > 0 && nav != null) {
            nav.open(this);
            return true;
        }
        return false;
    }

    /** Back to the channels; the titles stay shown beside them. */
    protected void back() {
        ChannelsMenu channels = controller().getChannelsMenu();
        if (channels != null) {
            controller().getMenuStack().setCurrentMenu(channels);
        }
    }

    protected boolean otherKey(int keyCode) {
        if (keyCode == KEY_GREEN && controller().getOptionsMenu() != null) {
            controller().getOptionsMenu().open(this);
            return true;
        }
        return false;
    }
}
