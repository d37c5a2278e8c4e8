/*
 * A scrollable text widget that is paged by its visible line count.
 */
package portal;

import java.awt.Color;
import java.awt.Font;

/**
 * The help text of the help menu: a scrollable text area shown a page at a time.
 */
public class Tooltip extends TextWidget {

    public Tooltip(Object parent, String text, Font font, Color color, int x, int y, int width, int height,
            int layer) {
        super(parent, font, color, text, x, y, width, height, layer);
        setScrollable(true);
    }

    /** Moves by one page of lines; true when it moved. */
    public boolean page(int direction) {
        // With six visible lines, direction -1 scrolls by -6; scroll clamps the move at either
        // end.
        return scroll(direction * getVisibleLineCount());
    }
}
