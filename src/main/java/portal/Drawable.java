/*
 * Base class of the portal's widgets: subclasses supply paintWidget and may override advance,
 * while this class keeps geometry, layer, visibility and opacity, and joins a ControlContext when
 * it is constructed. paint wraps paintWidget in the visibility check and a temporary alpha
 * composite. The static helpers keep a context's child Vector ordered by layer, and paint or
 * advance every child in that order.
 */
package portal;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 * A lightweight widget: a rectangle with a layer, a visibility flag and an opacity, painted by the
 * context that holds it. Coordinates are those of the holding context (screen coordinates on the
 * Page, a Panel or a Track; cell coordinates inside a ContentItem).
 */
public abstract class Drawable {
    protected ControlContext container;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int layer;
    /** Widgets start hidden: the screen that owns them shows them. */
    protected boolean visible;
    /**
     * setOpacity keeps this within 0 to 1; at 0 nothing is painted.
     */
    protected float opacity = 1.0f;

    /**
     * parent is the ControlContext to join; the type is Object because callers also hand over
     * the Page typed as FrameTimer. Null leaves the widget unattached.
     */
    protected Drawable(Object parent, int x, int y, int width, int height, int layer) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.layer = layer;
        if (parent != null) {
            // The cast throws ClassCastException when parent is neither null nor a ControlContext.
            container = (ControlContext) parent;
            container.add(this);
        }
    }

    /** Draws the widget in its container's coordinates; called only when visible. */
    protected abstract void paintWidget(Graphics2D g);

    public void paint(Graphics2D g) {
        if (!this.visible || this.opacity <= 0.0f) {
            return;
        }
        // The earlier composite is restored after painting, so an opacity below 1 does not carry
        // over to the widgets painted after this one.
        Composite old = g.getComposite();
        // At exactly 1 the graphics object's own composite is used unchanged.
        if (this.opacity < 1.0f) {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.opacity));
        }
        paintWidget(g);
        g.setComposite(old);
    }

    /** Moves the widget from its current context to another one (a cell, a track, a wrapper). */
    public void setContainer(ControlContext context) {
        if (container != null) {
            // The widget leaves the old context first, so it does not stay in that context's child
            // list.
            container.remove(this);
        }
        container = context;
        if (context != null) {
            context.add(this);
        }
    }

    public ControlContext getContainer() {
        return container;
    }

    /** Advances animations by elapsed milliseconds; true when something changed. */
    public boolean advance(int elapsedMs) {
        return false;
    }

    public void repaint() {
        if (container != null) {
            container.repaint();
        }
    }

    /**
     * Only the flag changes; no repaint is requested.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setOpacity(float opacity) {
        // For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        this.opacity = Math.max(0.0f, Math.min(1.0f, opacity));
    }

    /**
     * Only the geometry changes; no repaint is requested and the widget's place in the layer order
     * stays the same.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /** Inserts child into list keeping it ordered by layer; equal layers keep their order. */
    static void insertByLayer(Vector list, Drawable child) {
        int index = list.size();
        // The loop walks back from the end past every child on a higher layer: with layers [0, 2,
        // 2, 5], a new layer-2 child lands at index 3, after the existing 2s.
        while (index > 0 && ((Drawable) list.elementAt(index - 1)).layer > child.layer) {
            index--;
        }
        list.insertElementAt(child, index);
    }

    static void paintAll(Vector list, Graphics2D g) {
        // The loop runs over a snapshot array, so a child that adds or removes widgets while
        // painting does not disturb it.
        Object[] children = list.toArray();
        for (int i = 0; i < children.length; i++) {
            ((Drawable) children[i]).paint(g);
        }
    }

    static boolean advanceAll(Vector list, int elapsedMs) {
        Object[] children = list.toArray();
        boolean changed = false;
        for (int i = 0; i < children.length; i++) {
            // |= does not short-circuit, so every child advances even after one has reported a
            // change.
            changed |= ((Drawable) children[i]).advance(elapsedMs);
        }
        return changed;
    }
}
