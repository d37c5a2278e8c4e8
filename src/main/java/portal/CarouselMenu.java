/*
 * Base for menus that page a list of Integer entries through the fixed cells of their view.
 * Subclasses fill entries and implement fillCell. onFocus maps the focused position to a page and
 * to a cell within that page. getEntry and getSelectedIndex turn positions into entries and return
 * -1 out of range. cleanup resets the list and the focus so the menu can be reused.
 */
package portal;

import java.util.ArrayList;

/**
 * A menu over a list of entries (channel or item indexes) shown a page at a time in the cells
 * of its view: the channels, titles and My Stuff menus, and the main and trailer menus that
 * App hands out. The selected index is the entry under the focus.
 */
public abstract class CarouselMenu extends Menu {
    protected ArrayList entries = new ArrayList();

    public int getContentListSize() {
        return entries.size();
    }

    protected int getCount() {
        return entries.size();
    }

    public int getEntry(int position) {
        return position >= 0 && position < entries.size() ? ((Integer) entries.get(position)).intValue() : -1;
    }

    /** The entry under the focus (a channel or item index), or -1 when the list is empty. */
    public int getSelectedIndex() {
        return getEntry(focusIndex);
    }

    /** Shows the menu and gives it the keys. */
    public void activate() {
        open(returnMenu);
    }

    /**
     * Fills the cells with the page that holds the focus and marks the focused cell; cells past
     * the list are hidden.
     */
    protected void onFocus(int index) {
        if (view == null) {
            return;
        }
        Control2[] cells = view.getItems();
        // For example, with pageSize 5 and 5 cells, index 7 gives 7 / 5 * 5 = 5, so the cells show
        // positions 5 to 9 and cell 2 takes focus. With pageSize 0 the page always starts at
        // position 0.
        int first = pageSize > 0 ? index / pageSize * cells.length : 0;
        for (int i = 0; i < cells.length; i++) {
            int position = first + i;
            boolean used = position < entries.size();
            if (used) {
                fillCell(cells[i], getEntry(position), position);
            }
            // Unused cells are hidden, and no cell shows while the menu itself is hidden.
            cells[i].setVisible(showing && used);
        }
        // A focus that falls outside the shown page, or lies past the end of the list, clears the
        // view's focus with -1.
        if (index - first >= 0 && index - first < cells.length && index < entries.size()) {
            view.setFocus(index - first);
        } else {
            view.setFocus(-1);
        }
    }

    /** Green opens the options over this menu. */
    protected boolean otherKey(int keyCode) {
        if (keyCode == KEY_GREEN && controller().getOptionsMenu() != null) {
            controller().getOptionsMenu().open(this);
            return true;
        }
        // Any key other than green, or green with no options menu, is left unhandled here.
        return false;
    }

    /** Puts entry (at position in the list) into a cell. */
    protected abstract void fillCell(Control2 cell, int entry, int position);

    public void cleanup() {
        super.cleanup();
        entries = new ArrayList();
        // After cleanup, focus returns to the first position of the new empty list.
        focusIndex = 0;
    }
}
