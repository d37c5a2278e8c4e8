/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.event.HEventRepresentation). */
package org.havi.ui.event;

import java.awt.Color;
import java.awt.Image;

public class HEventRepresentation {
    public static final int ER_TYPE_NOT_SUPPORTED = 0;
    public static final int ER_TYPE_STRING = 1;
    public static final int ER_TYPE_COLOR = 2;
    public static final int ER_TYPE_SYMBOL = 4;
    private String string;
    private Color color;
    private Image symbol;

    protected HEventRepresentation(String string, Color color, Image symbol) {
        this.string = string;
        this.color = color;
        this.symbol = symbol;
    }

    public boolean isSupported() {
        return getType() != ER_TYPE_NOT_SUPPORTED;
    }

    public int getType() {
        return (string != null ? ER_TYPE_STRING : 0) | (color != null ? ER_TYPE_COLOR : 0)
                | (symbol != null ? ER_TYPE_SYMBOL : 0);
    }

    public Color getColor() {
        return color;
    }

    public String getString() {
        return string;
    }

    public Image getSymbol() {
        return symbol;
    }
}
