/*
 * Holds the widgets in a vector kept sorted by layer and paints them onto one full-screen AWT
 * component added to the scene. add, remove and animation set a dirty flag. update repaints only
 * when that flag is set, and repaint clears it. The most recently built page is kept in a static
 * slot for builders.
 */
package portal;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import org.havi.ui.HSceneFactory;

/**
 * The program's drawing surface on the HScene: a lightweight container of widgets, painted in
 * the order of their layer. It is also the frame timer of the widget animations (busy icons,
 * spinners): advance moves them on by whole frames and update repaints when one changed.
 */
public class Page implements ControlContext, FrameTimer {
    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;
    /** The page built last; builders draw on it unless given another context. */
    private static Page current;

    private final Vector children = new Vector();
    private final Component surface;
    private final long frameInterval;
    private boolean dirty;

    /** A page on the player's default HScene. */
    public Page() {
        this(HSceneFactory.getInstance().getDefaultHScene());
    }

    public Page(Container scene) {
        // 41 ms is the default frame interval.
        this(scene, 41);
    }

    public Page(Container scene, long frameInterval) {
        this.frameInterval = frameInterval;
        // update calls paint directly, so AWT does not clear the component before each frame.
        surface = new Component() {
            public void paint(Graphics g) {
                Page.this.paint((Graphics2D) g);
            }

            public void update(Graphics g) {
                paint(g);
            }
        };
        surface.setBounds(0, 0, WIDTH, HEIGHT);
        // Index 0 places this surface in front of the scene's other components.
        scene.add(surface, 0);
        setCurrent(this);
    }

    public static synchronized Page getCurrent() {
        return current;
    }

    private static synchronized void setCurrent(Page page) {
        current = page;
    }

    public void add(Drawable child) {
        // The lock covers only the vector; the dirty flag is set without it.
        synchronized (children) {
            Drawable.insertByLayer(children, child);
        }
        dirty = true;
    }

    public void remove(Drawable child) {
        synchronized (children) {
            children.removeElement(child);
        }
        dirty = true;
    }

    /** Removes every widget but a showing dialog's, for example when the portal closes its menus. */
    public void clear() {
        synchronized (children) {
            // Walking backwards means a removal never shifts an element that has not been visited
            // yet. Only visible panels marked as dialogs survive.
            for (int i = children.size() - 1; i >= 0; i--) {
                Drawable child = (Drawable) children.elementAt(i);
                if (!(child instanceof Panel && ((Panel) child).dialog && child.isVisible())) {
                    children.removeElementAt(i);
                }
            }
        }
        repaint();
    }

    /** Clears the graphics plane to transparent, then paints every widget in layer order. */
    public void paint(Graphics2D g) {
        Graphics2D g2 = (Graphics2D) g.create();
        // Src writes a fully transparent colour over the whole plane, and SrcOver then blends the
        // widgets on top.
        g2.setComposite(AlphaComposite.Src);
        g2.setColor(new Color(0, 0, 0, 0));
        g2.fillRect(0, 0, WIDTH, HEIGHT);
        g2.setComposite(AlphaComposite.SrcOver);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Drawable.paintAll(children, g2);
        g2.dispose();
    }

    public void repaint() {
        // The flag is cleared before the repaint request, so a change made during the paint sets
        // it again for the next update.
        dirty = false;
        surface.repaint();
    }

    /**
     * Moves every animation on to the new frame; frames counts the frames dropped before it.
     * True when one changed its picture.
     */
    public boolean advance(int frames) {
        // Elapsed milliseconds = (dropped frames + 1) × interval, e.g. 2 dropped at 41 ms gives
        // 123 ms.
        boolean changed = Drawable.advanceAll(children, (int) ((frames + 1) * this.frameInterval));
        if (changed) {
            dirty = true;
        }
        return changed;
    }

    public long getFrameInterval() {
        return this.frameInterval;
    }

    /** Repaints when a widget was added, removed or animated since the last repaint. */
    public boolean update() {
        if (!dirty) {
            return false;
        }
        repaint();
        return true;
    }
}
