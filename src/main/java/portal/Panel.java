/*
 * Holds a layer-ordered list of child drawables and paints them through a private copy of the
 * graphics context. The copy is first scaled for the video plane and then clipped or translated to
 * the panel's rectangle. Children are added and removed under a lock on the list. Animation and
 * painting pass that same list to Drawable.advanceAll and Drawable.paintAll.
 */
package portal;

import java.awt.Graphics2D;
import java.util.Vector;

/**
 * A container widget: its children keep screen coordinates, are painted in layer order and are
 * clipped to the panel's rectangle (or are placed from its corner when relative). A scale other than 1 draws the whole panel smaller from the
 * screen origin (a graphics plane below 1080 lines).
 */
public class Panel extends Drawable implements ControlContext {
    /**
     * The children are kept sorted by layer through Drawable.insertByLayer, so paintAll draws
     * lower layers first.
     */
    protected final Vector children = new Vector();
    private double scaleX = 1.0;
    private double scaleY = 1.0;
    /** When set, children are placed relative to the panel's corner (list cells, wrappers). */
    protected boolean relative;
    /** A dialog's panel: Page.clear keeps it while it shows. */
    boolean dialog;

    public Panel(Object parent, int x, int y, int width, int height, int layer) {
        super(parent, x, y, width, height, layer);
    }

    public void add(Drawable child) {
        synchronized (children) {
            Drawable.insertByLayer(children, child);
        }
    }

    public void remove(Drawable child) {
        synchronized (children) {
            children.removeElement(child);
        }
    }

    public void setScale(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Scales the panel to the graphics plane of a video of resolution: 480 gives a 720x480 plane,
     * 720 a 1280x720 one, any other value 1920x1080 (no scale).
     */
    public void setPlane(int resolution) {
        // For example, resolution 480 gives scales of 720/1920 = 0.375 across and 480/1080 ≈ 0.444
        // down. With 1080, or any unlisted value, both scales are 1.0 and paintWidget skips the
        // scale call.
        int planeWidth = resolution == 480 ? 720 : resolution == 720 ? 1280 : Page.WIDTH;
        int planeHeight = resolution == 480 ? 480 : resolution == 720 ? 720 : Page.HEIGHT;
        setScale(planeWidth / (double) Page.WIDTH, planeHeight / (double) Page.HEIGHT);
    }

    public boolean advance(int elapsedMs) {
        // A hidden panel returns false straight away and does not advance its children, so their
        // animations pause while it is hidden.
        return visible && Drawable.advanceAll(children, elapsedMs);
    }

    protected void paintWidget(Graphics2D g) {
        // Scale, clip and translate are applied to a copy, so the caller's Graphics2D is left
        // unchanged for the widgets painted after this panel. The copy is disposed once the
        // children are drawn.
        Graphics2D g2 = (Graphics2D) g.create();
        if (this.scaleX != 1.0 || this.scaleY != 1.0) {
            // The scale is applied before clip, so the clip rectangle and every child coordinate
            // shrink with the plane.
            g2.scale(this.scaleX, this.scaleY);
        }
        clip(g2);
        paintChildren(g2);
        g2.dispose();
    }

    protected void clip(Graphics2D g2) {
        if (relative) {
            // A relative panel moves the origin to its corner, so a child at (0,0) lands on the
            // panel's top-left. The clip is then set from the origin with the panel's size.
            g2.translate(this.x, this.y);
            g2.clipRect(0, 0, getWidth(), getHeight());
        } else {
            g2.clipRect(this.x, this.y, this.width, this.height);
        }
    }

    protected void paintChildren(Graphics2D g) {
        Drawable.paintAll(children, g);
    }
}
