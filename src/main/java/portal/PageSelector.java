package portal;

/**
 * The previous and next page buttons. They sit in one row of the two position columns; a button
 * is shown only while there is a page that way.
 */
public class PageSelector extends WidgetGroup {
    private final Panel panel;
    private final int[][] firstColumn;
    private final int[][] secondColumn;
    private boolean hasPrevious = true;
    private boolean hasNext = true;

    public PageSelector(ControlContext context, Panel panel, Control2[] buttons, int[][] firstColumn,
            int[][] secondColumn) {
        super(context);
        this.panel = panel;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        addPart(panel);
        setItems(buttons);
    }

    /** Moves the panel and both buttons to row of the columns. */
    public void setRow(int row) {
        int[] first = this.firstColumn[row];
        int[] second = this.secondColumn[row];
        this.panel.setBounds(first[0], first[1], second[0] - first[0] + this.panel.getWidth()
                - (this.secondColumn[0][0] - this.firstColumn[0][0]), this.panel.getHeight());
        items[0].setLocation(first[0], first[1]);
        items[1].setLocation(second[0], second[1]);
    }

    public void setPaging(boolean hasPrevious, boolean hasNext) {
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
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

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        items[0].setVisible(showing && this.hasPrevious);
        items[1].setVisible(showing && this.hasNext);
    }
}
