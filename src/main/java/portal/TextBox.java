/*
 * A text widget of fixed width whose size is computed from its content.
 */
package portal;

import java.awt.Color;
import java.awt.Font;

/**
 * Text of a fixed width whose height follows its lines (the sort menu title).
 */
public class TextBox extends TextWidget {

    public TextBox(Object parent, Font font, Color color, String text, int x, int y, int width, int layer) {
        super(parent, font, color, text, x, y, width, 0, layer);
    }

    /**
     * Passing height 0 to the constructor sets no line limit, so every line counts: 3 lines at 20
     * px each give 60.
     */
    public int getHeight() {
        return getLines().length * getLineHeight();
    }
}
