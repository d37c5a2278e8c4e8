/*
 * Paints a single-colour rectangle as a Drawable. paint chooses between clearing the area and the
 * Drawable's normal paint, which uses paintWidget to fill the area with the colour.
 */
package portal;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A rectangle of one colour. Its opacity dims what lies below; at opacity 0 it clears its area of
 * the graphics plane to transparent, so the video shows through.
 */
public class FillRect extends Drawable {
    private Color color;

    public FillRect(Object parent, int x, int y, int width, int height, Color color, int layer) {
        this(parent, x, y, width, height, color, 100, layer);
    }

    /** opacityPercent from 0 (clear) to 100 (opaque). */
    public FillRect(Object parent, int x, int y, int width, int height, Color color, int opacityPercent, int layer) {
        super(parent, x, y, width, height, layer);
        this.color = color;
        // The percentage becomes a 0 to 1 opacity by float division. For example, 40 gives 0.4,
        // and the shorter constructor's 100 gives 1.0.
        setOpacity(opacityPercent / 100.0f);
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return this.color;
    }

    public void paint(Graphics2D g) {
        // Only a visible rectangle clears its area. The clearing draws through a copy of g, so the
        // Clear composite is not left on g for the widgets painted after this one.
        if (visible && opacity <= 0.0f) {
            Graphics2D clear = (Graphics2D) g.create();
            clear.setComposite(AlphaComposite.Clear);
            clear.fillRect(this.x, this.y, this.width, this.height);
            clear.dispose();
        } else {
            super.paint(g);
        }
    }

    protected void paintWidget(Graphics2D g) {
        g.setColor(this.color);
        g.fillRect(this.x, this.y, this.width, this.height);
    }
}
