/*
 * Part of the Blu-ray player stand-in: the remote control, played on the keyboard. Arrows, Enter
 * and the digits are themselves; F1 to F4 are the coloured keys 403 to 406 (red, green, yellow,
 * blue). A key goes to the KeyListeners of the HScene and of every component in it.
 */
package bdplayer;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.havi.ui.event.HRcEvent;

public class Remote {
    private Remote() {
    }

    public static boolean isSupported(int keyCode) {
        return (keyCode >= KeyEvent.VK_LEFT && keyCode <= KeyEvent.VK_DOWN) || keyCode == KeyEvent.VK_ENTER
                || (keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9)
                || (keyCode >= HRcEvent.VK_COLORED_KEY_0 && keyCode <= HRcEvent.VK_COLORED_KEY_3);
    }

    /** The remote key of a keyboard key, or -1 when the remote has none. */
    public static int translate(int keyboardCode) {
        if (keyboardCode >= KeyEvent.VK_F1 && keyboardCode <= KeyEvent.VK_F4)
            return HRcEvent.VK_COLORED_KEY_0 + keyboardCode - KeyEvent.VK_F1;
        return isSupported(keyboardCode) ? keyboardCode : -1;
    }

    /** Sends a pressed or released keyboard key to the scene as the remote's key; false if it has none. */
    public static boolean deliver(Container scene, KeyEvent key) {
        if (key.getID() != KeyEvent.KEY_PRESSED && key.getID() != KeyEvent.KEY_RELEASED)
            return false;
        int code = translate(key.getKeyCode());
        if (code < 0)
            return false;
        HRcEvent event = new HRcEvent(scene, key.getID(), key.getWhen(), 0, code, key.getKeyChar());
        send(scene, event);
        return true;
    }

    /**
     * Every listener of the scene and of all its descendants gets the key, on the calling thread;
     * AWT would deliver a key only to the focused component, on its event dispatch thread.
     */
    private static void send(Component to, HRcEvent event) {
        KeyListener[] listeners = to.getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (event.getID() == KeyEvent.KEY_PRESSED)
                listeners[i].keyPressed(event);
            else
                listeners[i].keyReleased(event);
        }
        if (to instanceof Container) {
            Component[] children = ((Container) to).getComponents();
            for (int i = 0; i < children.length; i++)
                send(children[i], event);
        }
    }
}
