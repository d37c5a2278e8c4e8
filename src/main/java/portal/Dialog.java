/*
 * Builds a dialog in one of three text forms through a single private constructor, which leaves
 * the texts of the other forms null; setTitle, setMessage, getMessage and scroll then skip or fall
 * back past the nulls. setButtons relabels, places and shows the items, and getButtonCount counts
 * the selectable ones, the numbering DialogMenu answers by.
 */
package portal;

/**
 * A dialog on its panel: a background, a title, a message (or a header and two detail texts) and
 * one or two buttons. Buttons without a label are hidden; the shown ones take the button
 * positions in order.
 */
public class Dialog extends WidgetGroup {
    private final Panel panel;
    private final TextWidget title;
    private final TextWidget message;
    private final LabelControl firstDetail;
    private final LabelControl secondDetail;
    /**
     * Rows of x,y. Labelled buttons take rows in order, and any beyond the last row all land on
     * the last one, so three labels with two rows put the third button on the second row.
     */
    private final int[][] positions;

    /** A dialog with one text and no title. */
    public Dialog(ControlContext context, Panel panel, Control2[] buttons, Drawable[] images, TextWidget text,
            int[][] positions) {
        this(context, panel, buttons, images, null, text, null, null, null, positions);
    }

    public Dialog(ControlContext context, Panel panel, Control2[] buttons, Drawable[] images, TextWidget title,
            TextWidget message, int[][] positions) {
        this(context, panel, buttons, images, title, message, null, null, null, positions);
    }

    public Dialog(ControlContext context, Panel panel, Control2[] buttons, Drawable[] images, TextWidget title,
            LabelControl header, LabelControl firstDetail, LabelControl secondDetail, int[][] positions) {
        this(context, panel, buttons, images, title, null, header, firstDetail, secondDetail, positions);
    }

    private Dialog(ControlContext context, Panel panel, Control2[] buttons, Drawable[] images, TextWidget title,
            TextWidget message, LabelControl header, LabelControl firstDetail, LabelControl secondDetail,
            int[][] positions) {
        super(context);
        this.panel = panel;
        panel.dialog = true;
        this.title = title;
        this.message = message;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.positions = positions;
        // The header is only a part, not a field, so after construction neither setMessage nor
        // scroll reaches it.
        addParts(new Object[]{panel, title, message, header, firstDetail, secondDetail});
        addParts(images);
        setItems(buttons);
    }

    public Panel getPanel() {
        return panel;
    }

    public TextWidget getTitle() {
        return title;
    }

    public void setTitle(String text) {
        if (this.title != null) {
            this.title.setText(text);
        }
    }

    /** The message, or in the detail form the first detail text. */
    public void setMessage(String text) {
        if (this.message != null) {
            this.message.setText(text);
        } else if (this.firstDetail != null) {
            this.firstDetail.setText(text);
        }
    }

    public TextWidget getMessage() {
        return this.message != null ? this.message : this.firstDetail;
    }

    /** Scrolls the scrollable texts by lines; true when one moved. */
    public boolean scroll(int lines) {
        boolean moved = false;
        TextWidget[] texts = {this.message, this.firstDetail, this.secondDetail};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Using |= rather than || makes every text scroll, even after an earlier one
                // moved.
                moved |= texts[i].scroll(lines);
            }
        }
        return moved;
    }

    /**
     * Labels the buttons in order; a null or empty label hides its button. The labelled buttons
     * move to the button positions in order and the focus goes to the first.
     */
    public void setButtons(String[] labels) {
        int placed = 0;
        for (int i = 0; i < items.length; i++) {
            // Labels fewer than the items count as null for the rest: with two items and {"OK"},
            // item 0 goes to the first position and item 1 is hidden and unselectable.
            String label = i < labels.length ? labels[i] : null;
            boolean labelled = label != null && label.length() > 0;
            if (items[i] instanceof Button) {
                ((Button) items[i]).setText(label);
                ((Button) items[i]).setSelectable(labelled);
            }
            if (labelled) {
                int[] position = this.positions[Math.min(placed, this.positions.length - 1)];
                items[i].setLocation(position[0], position[1]);
                placed++;
            }
            // A dialog not yet showing keeps even its labelled buttons hidden.
            items[i].setVisible(isShowing() && labelled);
        }
        // Resetting to -1 before moving one forward makes the focus search start from item 0
        // instead of from the old focus.
        focus = -1;
        moveFocus(1);
    }

    public void setButtons(String first, String second) {
        setButtons(new String[]{first, second});
    }

    public int getButtonCount() {
        int count = 0;
        for (int i = 0; i < items.length; i++) {
            count += items[i].isSelectable() ? 1 : 0;
        }
        return count;
    }
}
