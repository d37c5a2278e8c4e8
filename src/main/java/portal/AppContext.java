/*
 * Keeps a duplicate-free list of menus and a suspended flag that suspend and resume toggle; exit
 * chooses the legacy or the normal way out through the App's xlet.
 */
package portal;

import java.util.ArrayList;

/**
 * The running application as the menus see it (PortalContext.getAppContext()): the menus the
 * stack added, which stop taking keys while the context is suspended, and the way out of the
 * portal.
 */
public class AppContext {
    private final App app;
    private final ArrayList menus = new ArrayList();
    private boolean suspended;

    public AppContext(App app) {
        this.app = app;
    }

    public void register(Menu menu) {
        // Null menus and menus already registered are ignored, so each menu gets setAppContext
        // only once.
        if (menu != null && !menus.contains(menu)) {
            menus.add(menu);
            menu.setAppContext(this);
        }
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Hides every registered menu and stops them taking keys; dialogs shown afterwards still
     * answer.
     */
    public void suspend() {
        // The menus stay registered; resume only clears the flag and shows none of them again.
        suspended = true;
        for (int i = 0; i < menus.size(); i++) {
            Menu menu = (Menu) menus.get(i);
            if (menu.isShowing()) {
                menu.hide();
            }
        }
    }

    public void resume() {
        suspended = false;
    }

    /**
     * Leaves the portal: a legacy disc to its next title, any other with the exit code.
     */
    public void exit() {
        BaseXlet xlet = app.getXlet();
        // Before setXlet, or after dispose, there is no xlet and exit does nothing.
        if (xlet == null) {
            return;
        }
        if (BaseXlet.isLegacyDisc()) {
            xlet.exitLegacyPortal();
        } else {
            xlet.exitPortal(BaseXlet.exitCode);
        }
    }
}
