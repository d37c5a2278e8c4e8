/*
 * Groups the help screen's widgets. The tabs followed by the close button form the focusable
 * items, so the close button's index equals the tab count. The panel, indicators, text and extra
 * drawables are added as parts that are not focusable. The focused tab chooses which topic string
 * the Tooltip shows, and every focus change or page turn resets both indicators from whether the
 * text can scroll each way.
 */
package portal;

/**
 * The help screen: topic tabs, a close button and the help text of the focused topic, read a page
 * at a time; the back and forward indicators light while there is a page that way.
 */
public class HelpMenu extends WidgetGroup {
    private final Indicator back;
    private final Indicator forward;
    private final Tooltip text;
    private final int tabCount;
    private String[] topics = new String[0];

    public HelpMenu(ControlContext context, Panel panel, Control2[] tabs, Button closeButton, Indicator back,
            Indicator forward, Tooltip text, Drawable[] drawables) {
        super(context);
        this.back = back;
        this.forward = forward;
        this.text = text;
        tabCount = tabs.length;
        Control2[] all = new Control2[tabs.length + 1];
        System.arraycopy(tabs, 0, all, 0, tabs.length);
        all[tabs.length] = closeButton;
        addParts(new Object[]{panel, back, forward, text});
        addParts(drawables);
        setItems(all);
    }

    /** The help text of each tab, in tab order. */
    public void setTopics(String[] topics) {
        this.topics = topics;
        // New topics show at once by refocusing the same index. A negative focus skips this, and
        // the text then waits for the next setFocus.
        if (focus >= 0) {
            setFocus(focus);
        }
    }

    public int getTabCount() {
        return tabCount;
    }

    /** Focusing a tab shows its text from the first page; the close button keeps the text. */
    public void setFocus(int index) {
        super.setFocus(index);
        // Tabs without a topic, and the close button at index tabCount, leave the current text
        // unchanged.
        if (index >= 0 && index < tabCount && index < this.topics.length) {
            this.text.setText(this.topics[index]);
        }
        updateIndicators();
    }

    /** Turns the help text a page forward (1) or back (-1); true when it turned. */
    public boolean page(int direction) {
        boolean moved = this.text.page(direction);
        updateIndicators();
        repaint();
        return moved;
    }

    private void updateIndicators() {
        // Each indicator takes state 1 when the text can move that way and 0 when it cannot.
        this.back.setState(this.text.canScroll(-1) ? 1 : 0);
        this.forward.setState(this.text.canScroll(1) ? 1 : 0);
    }
}
