/*
 * Strip of ContentItem cells whose places and opacities come from the builder's list state 0. show
 * lays the cells out before showing them. setShowing hides every cell beyond the state's positions
 * and shows the highlight only while a cell has focus. moveFocus steps one cell within the placed
 * cells and returns false at either end, so the caller can leave the panel.
 */
package portal;

/**
 * A row of content cells placed by list state 0: the builder gives the positions and opacities
 * of the cells. The highlight cell lies over the focused cell and carries its
 * title. The busy icons it is given stay hidden.
 */
public class BrowsePanel extends WidgetGroup {
    protected final ContentItem highlight;
    protected final int itemWidth;
    protected final int itemHeight;
    protected final ScreenBuilder builder;

    public BrowsePanel(ControlContext context, Control2[] items, ContentItem highlight, ImageWidget[] images,
            AnimatedIcon busy, AnimatedIcon smallBusy, int itemWidth, int itemHeight, ScreenBuilder builder) {
        super(context);
        this.highlight = highlight;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.builder = builder;
        addParts(images);
        setItems(items);
    }

    protected void layoutItems() {
        int[][] positions = this.builder.getListPositions(0);
        float[] alphas = this.builder.getListAlphas(0);
        for (int i = 0; i < this.items.length; i++) {
            if (i < positions.length) {
                this.items[i].setLocation(positions[i][0], positions[i][1]);
                ((Drawable) this.items[i]).setOpacity(i < alphas.length ? alphas[i] : 1.0f);
            }
        }
    }

    /** How many cells the state places; the others are hidden. */
    public int getPlacedCount() {
        // With 8 items and 5 positions, 5 cells are placed and items 5 to 7 stay hidden.
        return Math.min(this.items.length, this.builder.getListPositions(0).length);
    }

    public void show() {
        layoutItems();
        super.show();
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        // Runs after super.setShowing, so the unplaced cells end up hidden whatever visibility the
        // group gave them.
        for (int i = getPlacedCount(); i < this.items.length; i++) {
            this.items[i].setVisible(false);
        }
        // A focus of -1 means no cell is focused, so the highlight stays hidden.
        this.highlight.setVisible(showing && focus >= 0);
    }

    public boolean moveFocus(int direction) {
        int placed = getPlacedCount();
        // Any negative direction steps back one cell and any other value forward one, never
        // further.
        int next = focus + (direction < 0 ? -1 : 1);
        if (next < 0 || next >= placed) {
            return false;
        }
        setFocus(next);
        return true;
    }

    /** The highlight cell moves over the focused cell and takes its title. */
    public void setFocus(int index) {
        super.setFocus(index);
        if (index >= 0) {
            // Every cell must be a ContentItem, because its button text and position are copied
            // onto the highlight.
            ContentItem cell = (ContentItem) this.items[index];
            this.highlight.setLocation(cell.getX(), cell.getY());
            this.highlight.setTitle(cell.getButton().getText());
            this.highlight.setState(Control2.FOCUSED);
            // The highlight becomes visible only if the panel is showing, so focusing a hidden
            // panel leaves it hidden.
            this.highlight.setVisible(isShowing());
        }
    }
}
