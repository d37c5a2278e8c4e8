/*
 * Part of the Blu-ray player stand-in: the television. Unless the JVM is headless, the default
 * HScene is shown in a 1920x1080 window, and the keys typed in it reach the scene through Remote.
 */
package bdplayer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

public class Display {
    private static Frame window;

    private Display() {
    }

    /** Puts the scene in the window (made now) and shows it; does nothing when headless. */
    public static synchronized void attach(final Container scene) {
        if (GraphicsEnvironment.isHeadless())
            return;
        if (window == null) {
            window = new Frame("Blu-ray player stand-in");
            window.setLayout(null);
            window.setBackground(Color.black);
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
                public boolean dispatchKeyEvent(KeyEvent e) {
                    Frame w = getWindow();
                    if (w == null || e.getComponent() == null
                            || javax.swing.SwingUtilities.getWindowAncestor(e.getComponent()) != w
                                    && e.getComponent() != w)
                        return false;
                    Container s = w.getComponentCount() > 0 ? (Container) w.getComponent(0) : null;
                    return s != null && Remote.deliver(s, e);
                }
            });
            window.addNotify();
        }
        window.removeAll();
        Insets in = window.getInsets();
        window.setSize(1920 + in.left + in.right, 1080 + in.top + in.bottom);
        window.add(scene);
        scene.setLocation(in.left, in.top);
        window.setVisible(true);
    }

    /** The player's window, or null when headless. */
    public static synchronized Frame getWindow() {
        return window;
    }
}
