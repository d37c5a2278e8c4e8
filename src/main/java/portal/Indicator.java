/*
 * Shows one of several frames of an image according to an integer state. setState raises negatives
 * to zero and paintWidget limits large values to the last frame, so any state draws something.
 */
package portal;

import java.awt.Graphics2D;

/**
 * An image with one frame per state (normal, lit, pressed), such as the page arrows of the help
 * menu or the playback indicators.
 */
public class Indicator extends Drawable {
    protected final LayerFrame[] frames;
    protected int state;

    public Indicator(Object parent, LayerFrame[] frames, int x, int y, int layer) {
        // frames must hold at least one entry, as frames[0] sets the widget size here; other
        // frames are drawn at their own sizes.
        super(parent, x, y, frames[0].getWidth(), frames[0].getHeight(), layer);
        this.frames = frames;
    }

    public int getState() {
        return this.state;
    }

    /** A state beyond the frames shows the last frame. */
    public void setState(int state) {
        this.state = Math.max(0, state);
    }

    protected void paintWidget(Graphics2D g) {
        // With three frames, state 5 draws frames[2] and state 1 draws frames[1].
        LayerFrame frame = this.frames[Math.min(this.state, this.frames.length - 1)];
        frame.draw(g, this.x, this.y, frame.getWidth(), frame.getHeight());
    }
}
