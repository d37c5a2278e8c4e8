/*
 * Holds the current menu, passes keys to it, and hides modal menus when focus moves away from
 * them.
 */
package portal;

/**
 * The one current menu of the running portal (App.getNavigator()). Keys from the remote go
 * to the current menu through handleKey; moving to another menu hides the one left only when
 * it is modal (a dialog or a full-screen screen), so that menus side by side stay drawn.
 */
public class Navigator {
    private Menu current;

    public Menu getCurrent() {
        return current;
    }

    /**
     * Makes menu the current one and shows it if it is not showing. Null leaves no current
     * menu.
     */
    public void navigateTo(Menu menu) {
        Menu previous = current;
        current = menu;
        // Only a modal menu that is still showing is hidden; non-modal menus stay drawn.
        if (previous != null && previous != menu && previous.isModal() && previous.isShowing()) {
            previous.hide();
        }
        if (menu != null && !menu.isShowing()) {
            menu.show();
        }
    }

    /**
     * Hands a remote key to the current menu; false when there is none or it did not use the
     * key.
     */
    public boolean handleKey(int keyCode) {
        Menu menu = current;
        if (menu == null) {
            return false;
        }
        boolean used = menu.handleKey(keyCode);
        // The shared timer restarts on every key, used or not, as long as a current menu exists.
        SharedTimer timer = PortalController.getSharedTimer();
        if (timer != null) {
            timer.restart();
        }
        return used;
    }
}
