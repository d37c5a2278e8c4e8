/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.event.HRcCapabilities): the remote of
 * bdplayer.Remote; the coloured keys 403..406 are red, green, yellow and blue.
 */
package org.havi.ui.event;

import java.awt.Color;

public class HRcCapabilities extends HKeyCapabilities {
    private static final Color[] COLOURS = { Color.red, Color.green, Color.yellow, Color.blue };
    private static final String[] NAMES = { "Red", "Green", "Yellow", "Blue" };

    protected HRcCapabilities() {
    }

    public static HEventRepresentation getRepresentation(int keyCode) {
        if (!isSupported(keyCode))
            return null;
        int colour = keyCode - HRcEvent.VK_COLORED_KEY_0;
        if (colour >= 0 && colour < COLOURS.length)
            return new HEventRepresentation(NAMES[colour], COLOURS[colour], null) {
            };
        return new HEventRepresentation(java.awt.event.KeyEvent.getKeyText(keyCode), null, null) {
        };
    }
}
