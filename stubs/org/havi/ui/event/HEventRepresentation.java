/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.event.HEventRepresentation): a key's name and colour. */
package org.havi.ui.event;

import java.awt.Color;
import java.awt.Image;

public class HEventRepresentation {
    private final String string;
    private final Color color;

    /**
     * This stub drops the symbol image, while the real class keeps it for getSymbol.
     */
    protected HEventRepresentation(String string, Color color, Image symbol) {
        this.string = string;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public String getString() {
        return string;
    }
}
