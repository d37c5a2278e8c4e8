/*
 * Page navigation under the titles menu, using the PageSelector as its two-cell view. It keeps the
 * TitlesMenu it last came from, and after opening and after each page turn it calls track, so
 * previous and next are shown only while the titles have a page in that direction. Until a
 * TitlesMenu has opened it or been passed to track, select does nothing.
 */
package portal;

/**
 * The page buttons under the titles: previous and next show while there is a page that way;
 * Enter turns the titles' page, up or back returns to the titles, down goes to the top bar.
 */
public class BottomNavScreen extends Menu {
    private final PageSelector pager;
    private TitlesMenu titles;

    public BottomNavScreen(PageSelector pager) {
        this.pager = pager;
        this.view = pager;
        this.columns = 2;
        this.helpKey = "HELP_TEXT_TITLES";
    }

    protected int getCount() {
        return pager.getItems().length;
    }

    /** Follows the paging of titles. */
    public void track(TitlesMenu menu) {
        titles = menu;
        if (showing) {
            pager.setPaging(menu.hasPage(-1), menu.hasPage(1));
        }
    }

    public void open(Menu from) {
        if (from instanceof TitlesMenu) {
            titles = (TitlesMenu) from;
        }
        // Focus starts on next (cell 1) when there is no previous page, as on the first page;
        // otherwise, or with no titles yet, it starts on previous (cell 0).
        focusIndex = titles != null && !titles.hasPage(-1) ? 1 : 0;
        super.open(from);
        // track runs after super.open because it only updates the selector while the menu is
        // showing.
        track(titles);
    }

    protected void select(int index) {
        if (titles != null) {
            // Cell 0 turns back one page; any other cell turns forward one.
            titles.turnPage(index == 0 ? -1 : 1);
            track(titles);
        }
    }

    protected boolean leave(int dx, int dy) {
        if (dy < 0) {
            close();
        } else if (dy > 0 && controller().getChannelsContainer() != null) {
            hide();
            controller().getChannelsContainer().activate();
        }
        // Any vertical move is reported as handled, even when down finds no top bar; horizontal
        // moves return false.
        return dy != 0;
    }
}
