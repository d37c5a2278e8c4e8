/*
 * Builds the sort panel's widgets and keeps one direction, 0 or 1, per label pair. The constructor
 * sets every sort button's text to its pair's first label. toggle flips the pair's direction,
 * rewrites the button text, repaints and returns the new direction for the caller to sort by.
 */
package portal;

/**
 * The sort screen: three sort buttons, each showing one of its two directions (newest or oldest
 * content first, newest or oldest release first, A to Z or Z to A), a close button and the title.
 */
public class SortMenu extends WidgetGroup {
    /**
     * The label pair of each button: the buttons are ordered release, alpha, content, close and
     * the pairs content, release, alpha, so button i shows pair PAIR_OF_BUTTON[i].
     */
    public static final int[] PAIR_OF_BUTTON = {1, 2, 0};
    private final String[][] labels;
    private final int[] directions;

    public SortMenu(ControlContext context, Panel panel, Control2[] controls, TextBox title, String[][] labels,
            Drawable[] drawables) {
        super(context);
        this.labels = labels;
        // Directions are indexed by pair, not by button, so they line up with labels.
        directions = new int[labels.length];
        addParts(new Object[]{panel, title});
        addParts(drawables);
        setItems(controls);
        for (int i = 0; i < PAIR_OF_BUTTON.length; i++) {
            showDirection(i);
        }
    }

    /** True for the close button (the last). */
    public boolean isClose(int index) {
        return index == items.length - 1;
    }

    /** Turns a sort button to its other direction and returns the new one. */
    public int toggle(int button) {
        int pair = PAIR_OF_BUTTON[button];
        // Subtracting from 1 swaps 0 and 1: release button 0 maps to pair 1, and toggled from 0 it
        // shows labels[1][1] and returns 1.
        directions[pair] = 1 - directions[pair];
        showDirection(button);
        repaint();
        return directions[pair];
    }

    private void showDirection(int button) {
        int pair = PAIR_OF_BUTTON[button];
        ((Button) items[button]).setText(this.labels[pair][directions[pair]]);
    }
}
