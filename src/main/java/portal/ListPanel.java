/*
 * Stacks settings items vertically. Each addItem places the new item at paddingX, just below the
 * bottom edge of the previous item, grows the items array by one, and adds the item as a part of
 * the panel.
 */
package portal;

/**
 * The settings list: items stacked from the top left, each the padding below the one above.
 */
public class ListPanel extends WidgetGroup {
    private final int paddingX;
    private final int paddingY;

    /**
     * The images are added as parts before any item; builder is not read here.
     */
    public ListPanel(ControlContext context, Control2[] items, ImageWidget[] images, int paddingX, int paddingY,
            ScreenBuilder builder) {
        super(context);
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        addParts(images);
        for (int i = 0; i < items.length; i++) {
            addItem(items[i]);
        }
    }

    /** Places item below the last one and adds it to the list. */
    public void addItem(Control2 item) {
        // The first item sits at paddingY. With paddingY 10 and the last item at y 50 with height
        // 40, the next item goes to y 100.
        int y = this.paddingY;
        if (this.items.length > 0) {
            // Every item is cast to Drawable so its position and height can be read.
            Drawable last = (Drawable) this.items[this.items.length - 1];
            y = last.getY() + last.getHeight() + this.paddingY;
        }
        item.setLocation(this.paddingX, y);
        Control2[] grown = new Control2[this.items.length + 1];
        System.arraycopy(this.items, 0, grown, 0, this.items.length);
        grown[this.items.length] = item;
        this.items = grown;
        addPart(item);
        // Matches the new item's visibility to whether the panel is showing, so items added later
        // follow the panel.
        item.setVisible(isShowing());
    }
}
