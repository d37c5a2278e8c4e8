/*
 * Grid form of BrowsePanel: it overrides the layout so that every cell is placed and none is
 * hidden. Cells fill rows that wrap at the screen width and are always fully opaque, instead of
 * taking the per-cell opacities of the list state.
 */
package portal;

/**
 * The content cells in rows: from the first position of list state 0, as many columns as fit
 * in the screen width, spaced by the builder's padding.
 */
public class BrowseGridPanel extends BrowsePanel {

    public BrowseGridPanel(ControlContext context, Control2[] items, ContentItem highlight, ImageWidget[] images,
            AnimatedIcon busy, AnimatedIcon smallBusy, int itemWidth, int itemHeight, ScreenBuilder builder) {
        super(context, items, highlight, images, busy, smallBusy, itemWidth, itemHeight, builder);
    }

    public int getColumns() {
        // For example, with a width of 1920, startX 100, padding 20 and itemWidth 300, (1920 - 100
        // + 20) / 320 gives 5 columns; the padding is added once because the last column needs
        // none after it. There is at least one column even when a cell is wider than the screen.
        int startX = this.builder.getListPositions(0)[0][0];
        return Math.max(1, (Page.WIDTH - startX + this.builder.getPaddingX())
                / (this.itemWidth + this.builder.getPaddingX()));
    }

    public int getPlacedCount() {
        return this.items.length;
    }

    protected void layoutItems() {
        int[] start = this.builder.getListPositions(0)[0];
        int columns = getColumns();
        for (int i = 0; i < this.items.length; i++) {
            // Cell i goes to column i % columns and row i / columns, so with 5 columns cell 7 sits
            // in column 2 of row 1.
            this.items[i].setLocation(start[0] + (i % columns) * (this.itemWidth + this.builder.getPaddingX()),
                    start[1] + (i / columns) * (this.itemHeight + this.builder.getPaddingY()));
            ((Drawable) this.items[i]).setOpacity(1.0f);
        }
    }
}
