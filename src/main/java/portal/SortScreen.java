/*
 * Wraps a SortMenu as a modal Menu whose rows follow the buttons' on-screen order. select maps a
 * row to its button. The close button closes the screen; any other button toggles its direction
 * and replaces the controller's content list with a sorted copy, then puts the titles menu back on
 * its first item.
 */
package portal;

import java.util.ArrayList;

/**
 * Sorts the titles shown: each of the three sort buttons turns its direction and sorts the
 * controller's content list by it (content: catalogue order, release: content id, alpha:
 * title); Close or back returns.
 */
public class SortScreen extends Menu {
    private final SortMenu sort;
    /** The buttons from the top of the screen down: up and down follow what is drawn. */
    private final int[] order;

    public SortScreen(SortMenu sort) {
        this.sort = sort;
        this.view = sort;
        this.modal = true;
        this.helpKey = "HELP_TEXT_SORT";
        Control2[] items = sort.getItems();
        order = new int[items.length];
        // Insertion sort of button indexes by getY: buttons at y 300, 100 and 200 give order {1,
        // 2, 0}, so row 0 focuses button 1.
        for (int i = 0; i < items.length; i++) {
            int at = i;
            while (at > 0 && items[order[at - 1]].getY() > items[i].getY()) {
                order[at] = order[at - 1];
                at--;
            }
            order[at] = i;
        }
    }

    protected int getCount() {
        return order.length;
    }

    protected void onFocus(int index) {
        sort.setFocus(order[index]);
    }

    protected void select(int row) {
        int index = order[row];
        if (sort.isClose(index)) {
            close();
            return;
        }
        int direction = sort.toggle(index);
        PortalController c = controller();
        ArrayList list = c.getContentList();
        if (list == null) {
            return;
        }
        // Sorting a copy leaves the old list intact until setContentList swaps it in.
        ArrayList sorted = new ArrayList(list);
        sort(sorted, SortMenu.PAIR_OF_BUTTON[index], direction == 1);
        c.setContentList(sorted);
        TitlesMenu titles = c.getTitlesMenu();
        if (titles != null) {
            titles.setFocusIndex(0);
            titles.refreshItem(0);
        }
    }

    /** Insertion sort of item indexes by the key of the pair. */
    static void sort(ArrayList items, int pair, boolean descending) {
        for (int i = 1; i < items.size(); i++) {
            Object item = items.get(i);
            int j = i - 1;
            // Strict greater-than keeps equal keys in their current order, and the sign flip
            // reverses comparisons for descending.
            while (j >= 0 && compare(items.get(j), item, pair) * (descending ? -1 : 1) > 0) {
                items.set(j + 1, items.get(j));
                j--;
            }
            items.set(j + 1, item);
        }
    }

    private static int compare(Object a, Object b, int pair) {
        // Items are Integer indexes: pair 1 compares getItemName, pair 2 compares getItemTitle,
        // and any other pair compares the indexes themselves.
        int x = ((Integer) a).intValue();
        int y = ((Integer) b).intValue();
        PortalController c = PortalController.getInstance();
        if (pair == 1) {
            return c.getItemName(x).compareTo(c.getItemName(y));
        }
        if (pair == 2) {
            return c.getItemTitle(x).compareTo(c.getItemTitle(y));
        }
        return x - y;
    }
}
