/*
 * Adds nothing to TextWidget except the Control3 type. The constructor passes the font, color,
 * text, bounds and layer straight through.
 */
package portal;

import java.awt.Color;
import java.awt.Font;

/**
 * A text widget that can be a named member of a ControlGroup.
 */
public class LabelControl extends TextWidget implements Control3 {

    public LabelControl(Object parent, Font font, Color color, String text, int x, int y, int width, int height,
            int layer) {
        super(parent, font, color, text, x, y, width, height, layer);
    }
}
