/*
 * Keeps the state that a menu and the Navigator share. show, open and close move the navigator,
 * and a modal menu that shows takes the keys while remembering where they were. handleKey turns
 * arrows into move, which either shifts focusIndex or hands the edge case to leave. Subclasses
 * supply getCount and select and may replace the hooks.
 */
package portal;

import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;

import org.havi.ui.event.HRcEvent;

/**
 * Base of every menu, screen and dialog of the portal. It keeps what they all share: whether
 * the menu is showing, the focused entry and its movement by the remote's arrows, Enter, and
 * the red key (or Escape) as back. A subclass says how many entries it has, how they are laid
 * out (columns), what Enter on an entry does, and which of its widgets to show and hide.
 * Keys reach the menu that the Navigator holds as current.
 */
public abstract class Menu {
    /** The remote's red and green keys. */
    public static final int KEY_RED = HRcEvent.VK_COLORED_KEY_0;
    public static final int KEY_GREEN = HRcEvent.VK_COLORED_KEY_1;

    /**
     * Set by show and cleared by hide; close and every both check it.
     */
    protected boolean showing;
    protected int focusIndex;
    /** Entries in one row: 1 for a vertical list, the entry count for a horizontal one. */
    protected int columns = 1;
    /** All the entries lie in one row: the columns are the entry count, whatever it is now. */
    protected boolean oneRow;
    /** Entries shown at once; 0 means all. */
    protected int pageSize = 0;
    /**
     * The menu that close hands the keys back to. open and a modal show set it, and a
     * self-reference is never used as a target.
     */
    protected Menu returnMenu;
    /**
     * When this is set and its context is suspended, handleKey refuses every key.
     */
    protected AppContext appContext;
    protected String helpKey = "HELP_TEXT_DEFAULT";
    /** Modal menus take the keys when they show and hide when the navigator leaves them. */
    protected boolean modal;
    /** A menu that covers the browse menus: they hide while it shows and come back when it closes. */
    protected boolean covers;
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

    /** Showing a menu of a suspended application context resumes it. */
    public void show() {
        if (covers) {
            // A covering menu first releases the browse menus, and close restores them.
            controller().releaseMenus();
        }
        if (appContext != null) {
            appContext.resume();
        }
        showing = true;
        setWidgetsVisible(true);
        onFocus(focusIndex);
        Navigator nav = navigator();
        // Only a modal menu pulls the keys to itself here. It remembers the menu it took them from
        // unless a return menu was already set and nothing is current.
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
        show();
        // Opening a menu over itself keeps its earlier return menu, so close cannot loop back to
        // this same menu.
        returnMenu = from == this ? returnMenu : from;
        Navigator nav = navigator();
        if (nav != null && nav.getCurrent() != this) {
            nav.navigateTo(this);
        }
    }

    /** Hides this menu and gives the keys back to the menu it was opened over; one not showing has none to give. */
    public void close() {
        if (!showing) {
            return;
        }
        hide();
        Navigator nav = navigator();
        if (covers) {
            // A covering menu lets the controller restore the browse menus and the key owner.
            // Passing null in place of itself means no return target.
            controller().restoreMenus(returnMenu == this ? null : returnMenu);
        } else if (nav != null && returnMenu != null && returnMenu != this) {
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
        // With zero entries the count is 0, so the index first becomes -1 and then 0. focusIndex
        // is never negative, even when the menu is empty.
        int count = getCount();
        if (index >= count) {
            index = count - 1;
        }
        if (index < 0) {
            index = 0;
        }
        focusIndex = index;
        // A hidden menu only records the index, and onFocus runs when show is called.
        if (showing) {
            onFocus(index);
            repaint();
        }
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

    /**
     * Runs work on the application thread every period milliseconds while this menu shows and
     * its xlet runs, or until the timer is cancelled.
     */
    protected Timer every(long period, final Runnable work) {
        final BaseXlet xlet = controller().getPlatform();
        // A daemon timer, so a menu that is never closed does not keep the JVM alive.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                // Each tick first checks that the menu still shows and that the same xlet is still
                // the platform. Once either check fails, the timer cancels itself at that tick
                // instead of posting work.
                if (showing && controller().getPlatform() == xlet) {
                    DisplayQueue.post(xlet, work);
                } else {
                    timer.cancel();
                }
            }
        }, period, period);
        return timer;
    }

    protected void repaint() {
        ControlContext surface = controller().getSurface();
        if (surface != null) {
            surface.repaint();
        }
    }

    /**
     * Arrows move the focus, Enter selects, red (or Escape) goes back. False for keys it does
     * not use, and for every key while the application context it was added with is suspended.
     */
    public boolean handleKey(int keyCode) {
        if (appContext != null && appContext.isSuspended()) {
            return false;
        }
        // Each arrow key maps to a unit step: left/right give dx, up/down give dy, and any other
        // key gives 0.
        int dx = keyCode == KeyEvent.VK_LEFT ? -1 : keyCode == KeyEvent.VK_RIGHT ? 1 : 0;
        int dy = keyCode == KeyEvent.VK_UP ? -1 : keyCode == KeyEvent.VK_DOWN ? 1 : 0;
        if (dx != 0 || dy != 0) {
            return move(dx, dy);
        }
        if (keyCode == KeyEvent.VK_ENTER) {
            // Enter on an empty menu does nothing but still counts as used, so it does not fall
            // through to otherKey.
            if (getCount() > 0) {
                select(focusIndex);
            }
            return true;
        }
        if (keyCode == KEY_RED || keyCode == KeyEvent.VK_ESCAPE) {
            back();
            return true;
        }
        return otherKey(keyCode);
    }

    /** Sideways stays in the row (a vertical list has none); past the entries is leave's. */
    private boolean move(int dx, int dy) {
        // oneRow treats every entry as a column, and the max keeps the column count at least 1 for
        // an empty menu.
        int cols = Math.max(1, oneRow ? getCount() : columns);
        int column = focusIndex % cols + dx;
        int target = focusIndex + dx + dy * cols;
        // Example with 3 columns and 7 entries, focus 5 (row 1, column 2). Right gives column 3,
        // which is not below 3, so leave is called. Down gives target 8, which is not below 7, so
        // leave is called. Left gives 4. From focus 2, down gives 5.
        if ((dx != 0 && (cols == 1 || column < 0 || column >= cols)) || target < 0 || target >= getCount()) {
            return leave(dx, dy);
        }
        setFocusIndex(target);
        return true;
    }
}
