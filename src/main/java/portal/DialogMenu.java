/*
 * Numbers answers by shown buttons only and maps them to the dialog's item indices through itemOf.
 * select presses, dismisses and only then calls answer, so a subclass's answer runs with the
 * dialog already closed.
 */
package portal;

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
        // buttons of a dialog lie side by side
        this.oneRow = true;
    }

    /** The shown buttons in order. */
    protected int getCount() {
        return dialog.getButtonCount();
    }

    /** Which item of the dialog is shown button number index, or -1. */
    protected int itemOf(int index) {
        Control2[] items = dialog.getItems();
        for (int i = 0, shown = -1; i < items.length; i++) {
            // shown counts selectable items from -1, so with items hidden, A, B, answer 0 maps to
            // item 1 and answer 1 to item 2.
            if (items[i].isSelectable() && ++shown == index) {
                return i;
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

    /** Up and down scroll the text. */
    protected boolean leave(int dx, int dy) {
        if (dy != 0 && dialog.scroll(dy)) {
            repaint();
        }
        // Any vertical key reports true, scrolled or not, while a purely horizontal one reports
        // false.
        return dy != 0;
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

    /** Back answers as the last button (Try Again, Continue, or the only one) does. */
    protected void back() {
        // With no shown buttons back does nothing; with two it answers 1.
        int count = getCount();
        if (count > 0) {
            dismiss();
            answer(count - 1);
        }
    }
}
