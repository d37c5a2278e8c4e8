/*
 * A panel whose width is set from a fraction and whose drawing is clipped horizontally to that
 * width.
 */
package portal;

/**
 * A panel used as a progress window: its children (a fill, a thumb) stay put while the track's
 * width grows, so only the part inside the track shows.
 */
public class Track extends Panel {

    public Track(Object parent, int x, int y, int width, int height, int layer) {
        super(parent, x, y, width, height, layer);
    }

    /** Clips across only: what lies above or below the track still shows. */
    protected void clip(java.awt.Graphics2D g2) {
        g2.clipRect(this.x, 0, this.width, Page.HEIGHT);
    }

    /** Puts element into this track at position index of its layer order. */
    public void addElement(ImageWidget element, int index) {
        if (element.getContainer() != this) {
            element.setContainer(this);
        }
        synchronized (children) {
            children.removeElement(element);
            // Removing the element first keeps it from being listed twice; the index is clamped,
            // so index 10 among 3 children appends at the end.
            children.insertElementAt(element, Math.max(0, Math.min(index, children.size())));
        }
    }

    /** Sets the width to fraction of full (0 to 1). */
    public void setFill(int full, double fraction) {
        // A full width of 300 with fraction 0.5 gives 150; fractions below 0 or above 1 give 0 or
        // 300.
        this.width = (int) Math.round(full * Math.max(0.0, Math.min(1.0, fraction)));
    }
}
