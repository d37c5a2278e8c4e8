/*
 * A single unwrapped line whose size is measured from its font instead of being set.
 */
package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A one-line text entry (search, playback chapter input): its width leaves room for a caret after
 * the text.
 */
public class TextInput extends TextWidget {
    public static final String CARET = "_";

    public TextInput(Object parent, Font font, Color color, String text, int x, int y, int layer) {
        super(parent, font, color, text, x, y, 0, 0, layer);
    }

    public int getWidth() {
        // The text is measured with the caret appended, so even empty text has the caret's width.
        return metrics(this.font).stringWidth(this.text + CARET);
    }

    public int getHeight() {
        return metrics(this.font).getHeight();
    }

    protected void paintWidget(Graphics2D g) {
        // Draws the raw text as one line, skipping wrap and ellipsis; the width field stays 0, so
        // paintLines does not clip.
        paintLines(g, new String[]{this.text}, this.x, this.y);
    }
}
