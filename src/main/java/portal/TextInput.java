package portal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * A one-line text entry (search, playback chapter input). Typed characters are appended; while
 * focused a caret follows the text.
 */
public class TextInput extends TextWidget {
    public static final String CARET = "_";
    private boolean focused;
    private int maxLength = 64;

    public TextInput(Object parent, Font font, Color color, String text, int x, int y, int layer) {
        super(parent, font, color, text, x, y, 0, 0, layer);
    }

    /** Appends c unless the text is at its maximum length; true when added. */
    public boolean type(char c) {
        if (this.text.length() >= maxLength) {
            return false;
        }
        this.text = this.text + c;
        return true;
    }

    /** Removes the last character; true when there was one. */
    public boolean backspace() {
        if (this.text.length() == 0) {
            return false;
        }
        this.text = this.text.substring(0, this.text.length() - 1);
        return true;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public int getWidth() {
        return metrics(this.font).stringWidth(this.text + CARET);
    }

    public int getHeight() {
        return metrics(this.font).getHeight();
    }

    protected void paintWidget(Graphics2D g) {
        paintLines(g, new String[]{this.focused ? this.text + CARET : this.text}, this.x, this.y);
    }
}
