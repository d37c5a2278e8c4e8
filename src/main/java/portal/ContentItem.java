/*
 * Groups a list cell's parts so they are shown and hidden as one, while the text and image setters
 * write straight through to the part widgets. State and selectability are whatever the button
 * reports. Visibility combines the cell's own flag with per-part rules: the overlay needs a
 * picture and each icon needs a mark from setIconVisible.
 */
package portal;

import java.awt.Image;

/**
 * One cell of a list: background pieces, the art, a lock overlay with its text, a counter text,
 * feature and state icons and the Enter button, all placed from the cell's corner. Focusing the
 * cell focuses its button.
 */
public class ContentItem extends Panel implements Control2 {
    private final Drawable[] backgrounds;
    private final Button button;
    private final Frame art;
    private final Frame overlay;
    private final TextWidget overlayText;
    private final TextWidget counter;
    private final ImageWidget[] icons;
    private final boolean[] iconShown;

    public ContentItem(ControlContext parent, Drawable[] backgrounds, Button button, Frame art, Frame overlay,
            TextWidget overlayText, TextWidget counter, ImageWidget[] icons, int x, int y, int width, int height,
            int layer) {
        super(parent, x, y, width, height, layer);
        relative = true;
        this.backgrounds = backgrounds;
        this.button = button;
        this.art = art;
        this.overlay = overlay;
        this.overlayText = overlayText;
        this.counter = counter;
        this.icons = icons;
        // Every icon starts unmarked, so a fresh cell shows none until setIconVisible is called.
        iconShown = new boolean[icons.length];
    }

    /** Shows or hides the cell with its parts; icons show only where setIconVisible asked. */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        for (int i = 0; i < this.backgrounds.length; i++) {
            this.backgrounds[i].setVisible(visible);
        }
        this.button.setVisible(visible);
        this.art.setVisible(visible);
        // An overlay without a picture stays hidden even when the cell is shown.
        this.overlay.setVisible(visible && this.overlay.getPicture() != null);
        this.overlayText.setVisible(visible);
        this.counter.setVisible(visible);
        for (int i = 0; i < this.icons.length; i++) {
            this.icons[i].setVisible(visible && iconShown[i]);
        }
    }

    public int getState() {
        return this.button.getState();
    }

    public void setState(int state) {
        this.button.setState(state);
    }

    public boolean isSelectable() {
        return this.button.isSelectable();
    }

    public Button getButton() {
        return this.button;
    }

    public void setTitle(String title) {
        this.button.setText(title);
    }

    public void setArt(Image image) {
        this.art.setImage(image);
    }

    public void setCounter(String text) {
        this.counter.setText(text);
    }

    /** Icons 0 to 3 are the feature icons, 4 to 7 the state icons. */
    public void setIconVisible(int index, boolean shown) {
        // The mark is kept while the cell is hidden, so a later setVisible(true) brings the icon
        // back; an index outside the icons array throws ArrayIndexOutOfBoundsException.
        iconShown[index] = shown;
        this.icons[index].setVisible(this.visible && shown);
    }
}
