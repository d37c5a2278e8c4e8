/*
 * Base of screens that own widgets already placed. parts lists everything shown with the screen,
 * items holds the focusable Control2s in focus order, and focus is the index of the focused item
 * or -1. show and hide cascade visibility through nested groups and ask the context to repaint.
 * setFocus, moveFocus, press and release switch items among the normal, focused and pressed
 * states.
 */
package portal;

import java.util.Vector;

/**
 * A screen made of widgets already placed on its context: it shows and hides them together and
 * moves the focus over its focusable items. A screen starts hidden.
 */
public abstract class WidgetGroup {
    protected final ControlContext context;
    /** Drawables and nested groups shown with the screen. */
    protected final Vector parts = new Vector();
    protected Control2[] items = new Control2[0];
    protected int focus = -1;
    private boolean showing;

    protected WidgetGroup(ControlContext context) {
        this.context = context;
    }

    /** Adds widgets (Drawable) or groups (WidgetGroup) to show with the screen; nulls are skipped. */
    protected void addParts(Object[] widgets) {
        for (int i = 0; widgets != null && i < widgets.length; i++) {
            if (widgets[i] != null) {
                parts.addElement(widgets[i]);
            }
        }
    }

    protected void addPart(Object widget) {
        addParts(new Object[]{widget});
    }

    protected void setItems(Control2[] items) {
        this.items = items;
        // Items also become parts so they show and hide with the screen; calling this twice adds
        // the items to parts again.
        addParts(items);
    }

    public Control2[] getItems() {
        return this.items;
    }

    public void show() {
        setShowing(true);
        // The first show without focus moves it to the first selectable item; a later show keeps
        // the existing focus.
        if (focus < 0) {
            moveFocus(1);
        }
        repaint();
    }

    public void hide() {
        setShowing(false);
        repaint();
    }

    public boolean isShowing() {
        return this.showing;
    }

    /** Shows or hides every part; an item that is not selectable stays hidden. */
    protected void setShowing(boolean showing) {
        // Nested groups recurse, Control2 items show only when selectable, and any other part must
        // be a Drawable or the cast fails.
        this.showing = showing;
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.elementAt(i);
            if (part instanceof WidgetGroup) {
                ((WidgetGroup) part).setShowing(showing);
            } else if (part instanceof Control2) {
                ((Control2) part).setVisible(showing && ((Control2) part).isSelectable());
            } else {
                ((Drawable) part).setVisible(showing);
            }
        }
    }

    /** Focuses item index (normal state for the others); -1 takes the focus away. */
    public void setFocus(int index) {
        for (int i = 0; i < this.items.length; i++) {
            // Every other item is reset to normal, so an item that was pressed loses that state.
            this.items[i].setState(i == index ? Control2.FOCUSED : Control2.NORMAL);
        }
        focus = index;
    }

    /**
     * Moves the focus by direction (1 or -1) to the next selectable, visible item, stopping at the
     * ends; true when it moved.
     */
    public boolean moveFocus(int direction) {
        int step = direction < 0 ? -1 : 1;
        for (int i = focus + step; i >= 0 && i < this.items.length; i += step) {
            // While the screen is hidden, visibility is ignored because setShowing hid everything;
            // once it is showing, only visible items count. Example: focus 2, direction -1 and
            // item 1 not selectable: item 0 takes the focus.
            if (this.items[i].isSelectable() && (this.items[i].isVisible() || !this.showing)) {
                setFocus(i);
                return true;
            }
        }
        return false;
    }

    /** Shows the focused item pressed and returns its index, or -1 without focus. */
    public int press() {
        if (focus >= 0) {
            this.items[focus].setState(Control2.PRESSED);
            repaint();
        }
        return focus;
    }

    /** Back from pressed to focused. */
    public void release() {
        if (focus >= 0) {
            this.items[focus].setState(Control2.FOCUSED);
            repaint();
        }
    }

    public void repaint() {
        if (this.context != null) {
            this.context.repaint();
        }
    }
}
