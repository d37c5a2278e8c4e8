package portal;

import java.awt.event.KeyEvent;

/**
 * Base of every menu, screen and dialog of the portal. It keeps what they all share: whether
 * the menu is showing, the focused entry and its movement by the remote's arrows, Enter, and
 * the red key (or Escape) as back. A subclass says how many entries it has, how they are laid
 * out (columns), what Enter on an entry does, and which of its widgets to show and hide.
 * Keys reach the menu that the Navigator holds as current.
 */
public abstract class Menu {
    /** The remote's coloured keys as the player sends them (HRcEvent.VK_COLORED_KEY_0..3). */
    public static final int KEY_RED = 403;
    public static final int KEY_GREEN = 404;
    public static final int KEY_YELLOW = 405;
    public static final int KEY_BLUE = 406;

    protected boolean showing;
    protected int focusIndex;
    /** Entries in one row: 1 for a vertical list, the entry count for a horizontal one. */
    protected int columns = 1;
    /** Entries moved over by page up/down; 0 means one screen is all there is. */
    protected int pageSize = 0;
    protected Menu returnMenu;
    protected AppContext appContext;
    protected String helpKey = "HELP_TEXT_DEFAULT";
    /** Modal menus take the keys when they show and hide when the navigator leaves them. */
    protected boolean modal;
    /** The widgets of this menu, when they are one group (shown, hidden and focused together). */
    protected WidgetGroup view;

    protected PortalController controller() {
        return PortalController.getInstance();
    }

    protected static Navigator navigator() {
        App app = App.getInstance();
        return app == null ? null : app.getNavigator();
    }

    /** Number of entries the focus moves over. */
    protected abstract int getCount();

    /** Shows or hides this menu's widgets: by default its view. */
    protected void setWidgetsVisible(boolean visible) {
        if (view != null) {
            if (visible) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    /** What Enter does on the entry at index. */
    protected abstract void select(int index);

    /** Called after the focus moved to index: by default the view's item of that index. */
    protected void onFocus(int index) {
        if (view != null && index < view.getItems().length) {
            view.setFocus(index);
        }
    }

    /** Called by back (red key or Escape); by default closes this menu. */
    protected void back() {
        close();
    }

    /** Called when an arrow leads out of the entries (dx, dy of -1 or 1). */
    protected boolean leave(int dx, int dy) {
        return false;
    }

    /** Other keys; true when used. */
    protected boolean otherKey(int keyCode) {
        return false;
    }

    /** A modal menu (dialogs, help, the full-screen screens) is hidden when the navigator moves away from it. */
    public boolean isModal() {
        return modal;
    }

    public void show() {
        showing = true;
        setWidgetsVisible(true);
        onFocus(focusIndex);
        Navigator nav = navigator();
        if (modal && nav != null && nav.getCurrent() != this) {
            if (nav.getCurrent() != null) {
                returnMenu = nav.getCurrent();
            }
            nav.navigateTo(this);
        }
        repaint();
    }

    public void hide() {
        showing = false;
        setWidgetsVisible(false);
        repaint();
    }

    /** Shows this menu over from, which gets the keys back when it closes. */
    public void open(Menu from) {
        if (from != this) {
            returnMenu = from;
        }
        show();
        Navigator nav = navigator();
        if (nav != null && nav.getCurrent() != this) {
            nav.navigateTo(this);
        }
    }

    /** Hides this menu and gives the keys back to the menu it was opened over. */
    public void close() {
        hide();
        Navigator nav = navigator();
        if (nav != null && returnMenu != null && returnMenu != this) {
            nav.navigateTo(returnMenu);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setReturnMenu(Menu menu) {
        returnMenu = menu;
    }

    public void setAppContext(AppContext context) {
        appContext = context;
    }

    /** Focus is kept inside the entries: below 0 gives 0, past the end gives the last. */
    public void setFocusIndex(int index) {
        int count = getCount();
        if (index >= count) {
            index = count - 1;
        }
        if (index < 0) {
            index = 0;
        }
        focusIndex = index;
        if (showing) {
            onFocus(index);
            repaint();
        }
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public String getHelpText() {
        return Strings.getInstance().getString(helpKey);
    }

    public void cleanup() {
        if (showing) {
            hide();
        }
        returnMenu = null;
    }

    protected void repaint() {
        ControlContext surface = controller().getSurface();
        if (surface != null) {
            surface.repaint();
        }
    }

    /**
     * Moves the focus by the arrows, pages by page up/down, selects on Enter and goes back on
     * red or Escape. Returns false for keys it does not use, and for every key while the
     * application context it was added with is suspended.
     */
    public boolean handleKey(int keyCode) {
        if (appContext != null && appContext.isSuspended()) {
            return false;
        }
        int count = getCount();
        switch (keyCode) {
        case KeyEvent.VK_UP:
            return move(0, -1, count);
        case KeyEvent.VK_DOWN:
            return move(0, 1, count);
        case KeyEvent.VK_LEFT:
            return move(-1, 0, count);
        case KeyEvent.VK_RIGHT:
            return move(1, 0, count);
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_PAGE_DOWN:
            if (pageSize <= 0 || count == 0) {
                return false;
            }
            int step = keyCode == KeyEvent.VK_PAGE_UP ? -pageSize : pageSize;
            int target = (focusIndex / pageSize) * pageSize + step;
            if (target < 0 || target >= count) {
                return false;
            }
            setFocusIndex(target);
            return true;
        case KeyEvent.VK_ENTER:
            if (count > 0) {
                select(focusIndex);
            }
            return true;
        case KeyEvent.VK_ESCAPE:
        case KEY_RED:
            back();
            return true;
        default:
            return otherKey(keyCode);
        }
    }

    private boolean move(int dx, int dy, int count) {
        int cols = columns < 1 ? 1 : columns;
        int step;
        if (dx != 0) {
            // a vertical list has no horizontal neighbours
            if (cols == 1) {
                return leave(dx, 0);
            }
            if ((dx < 0 && focusIndex % cols == 0) || (dx > 0 && (focusIndex % cols == cols - 1 || focusIndex + 1 >= count))) {
                return leave(dx, 0);
            }
            step = dx;
        } else {
            step = dy * cols;
        }
        int target = focusIndex + step;
        if (target < 0 || target >= count) {
            return leave(dx, dy);
        }
        setFocusIndex(target);
        return true;
    }
}
