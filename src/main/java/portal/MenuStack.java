package portal;

import java.util.ArrayList;

/**
 * The controller's menus in the order they were added, and the one that has the focus. Setting
 * the current menu moves the navigator to it.
 */
public class MenuStack {
    private final ArrayList menus = new ArrayList();
    private Menu current;
    private PortalController controller;

    public void setController(PortalController controller) {
        this.controller = controller;
    }

    public PortalController getController() {
        return controller;
    }

    public void addMenu(AppContext context, Menu menu) {
        if (menu == null) {
            return;
        }
        menus.add(menu);
        if (context != null) {
            context.register(menu);
        }
    }

    public int size() {
        return menus.size();
    }

    public Menu getCurrentMenu() {
        return current;
    }

    public void setCurrentMenu(Menu menu) {
        current = menu;
        Navigator nav = Menu.navigator();
        if (menu != null && nav != null) {
            nav.navigateTo(menu);
        }
    }
}
