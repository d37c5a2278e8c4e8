/*
 * Draws a translucent background rectangle, then two fills from the same origin: the secondary
 * percent in grey, then the primary percent in white over it. A primary below the secondary leaves
 * a grey tail visible. The constructor goes through setValues, so values are clamped from the
 * start. fillWidth maps a percent to pixels of the width left after originX.
 */
package portal;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A bar with two values in percent: the secondary (how much is loaded) drawn under the primary
 * (how much is played). The fills start at the origin, an offset from the bar's corner.
 */
public class ProgressBar extends Drawable {
    public static final Color BACKGROUND = new Color(0, 0, 0, 128);
    public static final Color SECONDARY = new Color(128, 128, 128);
    public static final Color PRIMARY = Color.white;
    private final int originX;
    private final int originY;
    private int primary;
    private int secondary;

    public ProgressBar(Object parent, int x, int y, int width, int height, int originX, int originY, int primary,
            int secondary, int layer) {
        super(parent, x, y, width, height, layer);
        this.originX = originX;
        this.originY = originY;
        setValues(primary, secondary);
    }

    /** Both in percent, clamped to 0 to 100. */
    public void setValues(int primary, int secondary) {
        this.primary = Math.max(0, Math.min(100, primary));
        this.secondary = Math.max(0, Math.min(100, secondary));
    }

    public int getSecondary() {
        return this.secondary;
    }

    /** The width of a fill at percent. */
    public int fillWidth(int percent) {
        // Integer math truncates: width 210 with originX 10 at 33 percent gives 200 * 33 / 100 =
        // 66.
        return (this.width - this.originX) * percent / 100;
    }

    protected void paintWidget(Graphics2D g) {
        g.setColor(BACKGROUND);
        g.fillRect(this.x, this.y, this.width, this.height);
        int left = this.x + this.originX;
        int top = this.y + this.originY;
        // The fill height is what remains below the origin offset.
        int h = this.height - this.originY;
        g.setColor(SECONDARY);
        g.fillRect(left, top, fillWidth(this.secondary), h);
        g.setColor(PRIMARY);
        g.fillRect(left, top, fillWidth(this.primary), h);
    }
}
