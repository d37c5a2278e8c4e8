/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.event.HRcEvent): a key of the remote. */
package org.havi.ui.event;

import java.awt.Component;

public class HRcEvent extends java.awt.event.KeyEvent {
    public static final int VK_COLORED_KEY_0 = 403;
    public static final int VK_COLORED_KEY_1 = 404;
    public static final int VK_COLORED_KEY_2 = 405;
    public static final int VK_COLORED_KEY_3 = 406;

    public HRcEvent(Component source, int id, long when, int modifiers, int keyCode) {
        super(source, id, when, modifiers, keyCode, CHAR_UNDEFINED);
    }

    public HRcEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
        super(source, id, when, modifiers, keyCode, keyChar);
    }
}
