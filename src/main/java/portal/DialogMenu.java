package portal;

import java.awt.event.KeyEvent;

/**
 * A modal dialog over a Dialog widget: left and right move between its buttons, Enter answers
 * with the focused button's number (0 the first), up and down scroll its text. Help does not
 * open over a dialog.
 */
public abstract class DialogMenu extends Menu {
    protected final Dialog dialog;

    protected DialogMenu(Dialog dialog) {
        this.dialog = dialog;
        this.view = dialog;
        this.modal = true;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The shown buttons in order. */
    protected int getCount() {
        return dialog.getButtonCount();
    }

    /** Which item of the dialog is shown button number index. */
    private int itemOf(int index) {
        Control2[] items = dialog.getItems();
        int shown = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].isSelectable()) {
                shown++;
                if (shown == index) {
                    return i;
                }
            }
        }
        return -1;
    }

    protected void onFocus(int index) {
        int item = itemOf(index);
        if (item >= 0) {
            dialog.setFocus(item);
        }
    }

    /** Buttons of a dialog lie side by side. */
    public boolean handleKey(int keyCode) {
        columns = Math.max(1, getCount());
        if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
            dialog.scroll(keyCode == KeyEvent.VK_UP ? -1 : 1);
            repaint();
            return true;
        }
        return super.handleKey(keyCode);
    }

    protected void select(int index) {
        dialog.press();
        dismiss();
        answer(index);
    }

    /** What the answer of button index does. */
    protected abstract void answer(int index);

    /** Takes the dialog off the screen and gives the keys back to the menu it was over. */
    public void dismiss() {
        close();
    }

    /** Back means the last button (Try Again, Continue, Cancel, or the only one). */
    protected void back() {
    }
}
