/*
 * Draws one of a fixed set of frames, picked from the total milliseconds it has been advanced by.
 * The index is computed from that total on each call, so paintWidget and advance always agree
 * without storing a current frame.
 */
package portal;

import java.awt.Graphics2D;

/**
 * Cycles through its frames, one every interval milliseconds, while visible (busy icons,
 * spinner, blinking arrows). The Page advances it.
 */
public class AnimatedIcon extends Drawable {
    private final LayerFrame[] frames;
    private final int interval;
    private long elapsed;

    public AnimatedIcon(Object parent, LayerFrame[] frames, int x, int y, int interval, int layer) {
        // The first frame sets the icon's size, so an empty frames array fails here; the interval
        // is clamped to at least 1 so getFrameIndex never divides by zero.
        super(parent, x, y, frames[0].getWidth(), frames[0].getHeight(), layer);
        this.frames = frames;
        this.interval = Math.max(1, interval);
    }

    public int getFrameIndex() {
        // With an interval of 100 and four frames, 250 ms gives 250 / 100 = 2, which is frame 2;
        // at 400 ms the index wraps back to 0.
        return (int) ((elapsed / this.interval) % this.frames.length);
    }

    /** Only a visible icon moves on; true when its frame changed. */
    public boolean advance(int elapsedMs) {
        if (!visible || elapsedMs <= 0) {
            return false;
        }
        int before = getFrameIndex();
        elapsed += elapsedMs;
        return getFrameIndex() != before;
    }

    protected void paintWidget(Graphics2D g) {
        LayerFrame frame = this.frames[getFrameIndex()];
        frame.draw(g, this.x, this.y, frame.getWidth(), frame.getHeight());
    }
}
