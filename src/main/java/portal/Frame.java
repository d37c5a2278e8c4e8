/*
 * Draws a picture scaled to its bounds, with a caption centred over it. paintWidget draws the
 * picture first and the caption on top. The picture can be given as a LayerFrame or swapped in
 * from a plain Image.
 */
package portal;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * A framed picture (a poster, a lock icon, a message bubble) with an optional caption centred on
 * it. The picture is scaled to the frame; setImage replaces the placeholder with loaded art.
 */
public class Frame extends Drawable {
    public static final Font CAPTION_FONT = Fonts.detail;
    private LayerFrame picture;
    private String caption;

    public Frame(Object parent, String caption, int x, int y, int width, int height, int layer, LayerFrame picture) {
        super(parent, x, y, width, height, layer);
        this.caption = caption;
        this.picture = picture;
    }

    public void setImage(Image image) {
        // A null image removes the picture, so only the caption is drawn.
        this.picture = image == null ? null : new LayerFrame(image);
    }

    public LayerFrame getPicture() {
        return this.picture;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    protected void paintWidget(Graphics2D g) {
        if (this.picture != null) {
            this.picture.draw(g, this.x, this.y, this.width, this.height);
        }
        if (this.caption != null && this.caption.length() > 0) {
            g.setFont(CAPTION_FONT);
            g.setColor(java.awt.Color.white);
            java.awt.FontMetrics fm = g.getFontMetrics();
            // x is offset by half the free width, and the baseline is placed so that the full line
            // height sits in the middle. For a 200 pixel high frame with font height 34 and ascent
            // 27, the baseline is at y + 83 + 27 = y + 110.
            g.drawString(this.caption, this.x + (this.width - fm.stringWidth(this.caption)) / 2,
                    this.y + (this.height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }
}
