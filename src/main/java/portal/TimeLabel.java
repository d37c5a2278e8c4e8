/*
 * Formats milliseconds as a time string and draws it with its right edge at x.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A time in hours:minutes:seconds whose right edge is at x (the playback position label moves
 * along the timeline with the play head).
 */
public class TimeLabel extends TextWidget {

    public TimeLabel(Object parent, Font font, Color color, String text, int x, int y, int layer) {
        super(parent, font, color, text, x, y, 0, 0, layer);
    }

    /** "01:02:03" for 3723000 ms; negative times show as zero. */
    public static String format(long millis) {
        // Integer division drops the milliseconds, so 59999 gives "00:00:59". Hours do not wrap,
        // so 360000000 ms shows "100:00:00".
        long seconds = Math.max(0, millis / 1000);
        return two(seconds / 3600) + ":" + two(seconds / 60 % 60) + ":" + two(seconds % 60);
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void setTime(long millis) {
        setText(format(millis));
    }

    public int getWidth() {
        // Measured from the current text; paintWidget subtracts this width from x.
        return metrics(this.font).stringWidth(this.text);
    }

    public int getHeight() {
        return metrics(this.font).getHeight();
    }

    protected void paintWidget(Graphics2D g) {
        // Starts at x minus the text width, which keeps the right edge at x as the text changes.
        paintLines(g, new String[]{this.text}, this.x - getWidth(), this.y);
    }
}
