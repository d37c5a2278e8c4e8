/*
 * Registers menus with application contexts and moves the navigator between them. It keeps its own
 * current menu only as a fallback for when no App or navigator exists.
 */
package portal;

/**
 * The controller's menus: each is added to the application context that hands it the keys, and
 * the current one is the navigator's (setting it moves the navigator there).
 */
public class MenuStack {
    private Menu current;

    /** The menus reach the controller themselves; nothing is kept. */
    public void setController(PortalController controller) {
    }

    public void addMenu(AppContext context, Menu menu) {
        // A null menu or context is ignored without an error.
        if (menu != null && context != null) {
            context.register(menu);
        }
    }

    /** The navigator's current menu: the one with the keys. */
    public Menu getCurrentMenu() {
        Navigator nav = Menu.navigator();
        // While a navigator exists, the locally stored menu is ignored.
        return nav == null ? current : nav.getCurrent();
    }

    /** Null leaves no menu with the keys. */
    public void setCurrentMenu(Menu menu) {
        current = menu;
        Navigator nav = Menu.navigator();
        if (nav != null) {
            nav.navigateTo(menu);
        }
    }
}
