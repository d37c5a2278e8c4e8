/*
 * A container for the previous and next page buttons. setPaging makes each button selectable only
 * while there is a page that way. If the focused button stops being selectable, setPaging moves
 * the focus to another button.
 */
package portal;

/**
 * The previous and next page buttons. A button is shown, and takes the focus, only while there is
 * a page that way.
 */
public class PageSelector extends WidgetGroup {

    public PageSelector(ControlContext context, Panel panel, Control2[] buttons, int[][] firstColumn,
            int[][] secondColumn) {
        super(context);
        addPart(panel);
        setItems(buttons);
    }

    /**
     * items[0] is the previous button and items[1] the next one, in the order the constructor's
     * array gave them. While the selector shows, setShowing(true) is applied again so the buttons
     * follow their new selectable state. A focus on a button that is now unselectable is cleared
     * and then moved forward. If nothing lies forward, the focus moves backward; if neither way
     * has a button, the focus stays at -1.
     */
    public void setPaging(boolean hasPrevious, boolean hasNext) {
        ((Button) items[0]).setSelectable(hasPrevious);
        ((Button) items[1]).setSelectable(hasNext);
        if (isShowing()) {
            setShowing(true);
        }
        if (focus >= 0 && !items[focus].isSelectable()) {
            focus = -1;
            if (!moveFocus(1)) {
                moveFocus(-1);
            }
        }
    }
}
