/*
 * Draws one still image inside the widget's rectangle. The image comes either from a LayerFrame,
 * stretched to the widget's width and height, or from a Sprite, which draws itself at the widget's
 * position.
 */
package portal;

import java.awt.Graphics2D;

/**
 * Draws a LayerFrame (scaled to the widget's size) or a Sprite (at its own size).
 */
public class ImageWidget extends Drawable implements Control3 {
    /**
     * Left null by the Sprite constructor, so paintWidget tests sprite first and falls back to
     * this frame.
     */
    private LayerFrame frame;
    private final Sprite sprite;

    /** At the frame's own size. */
    public ImageWidget(Object parent, LayerFrame frame, int x, int y, int layer) {
        this(parent, frame, x, y, frame.getWidth(), frame.getHeight(), layer);
    }

    public ImageWidget(Object parent, LayerFrame frame, int x, int y, int width, int height, int layer) {
        super(parent, x, y, width, height, layer);
        this.frame = frame;
        this.sprite = null;
    }

    public ImageWidget(Object parent, Sprite sprite, int x, int y, int layer) {
        // The widget's size is taken from the sprite, so the rectangle matches what the sprite
        // draws.
        super(parent, x, y, sprite.getWidth(), sprite.getHeight(), layer);
        this.sprite = sprite;
    }

    protected void paintWidget(Graphics2D g) {
        if (this.sprite != null) {
            this.sprite.draw(g, this.x, this.y);
        } else if (this.frame != null) {
            this.frame.draw(g, this.x, this.y, this.width, this.height);
        }
    }
}
