/*
 * Moves a text label horizontally. setProgress stores a pixel offset derived from position and
 * duration, and paintWidget draws the label's lines shifted right by that offset.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A label that slides along a run of length pixels as the playback position goes from the start
 * to the end of the title.
 */
public class ProgressSlider extends LabelControl {
    private final int length;
    private int offset;

    public ProgressSlider(Object parent, Font font, Color color, String text, int x, int y, int width, int height,
            int length, int layer) {
        super(parent, font, color, text, x, y, width, height, layer);
        this.length = length;
    }

    /** Places the label at position / duration of the run; outside values are clamped. */
    public void setProgress(long position, long duration) {
        // A zero or negative duration has no ratio, so the label stays at the start.
        if (duration <= 0) {
            offset = 0;
        } else {
            long clamped = Math.max(0, Math.min(duration, position));
            // Multiplying before dividing keeps precision: length 300, position 45 of 90 gives
            // offset 150.
            offset = (int) (this.length * clamped / duration);
        }
    }

    public int getLength() {
        return this.length;
    }

    protected void paintWidget(Graphics2D g) {
        paintLines(g, getLines(), this.x + offset, this.y);
    }
}
