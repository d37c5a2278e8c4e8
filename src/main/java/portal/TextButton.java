/*
 * Puts a Button inside a Panel so menus can place and size it as one control. setState resizes the
 * panel from per-state width and height tables. setActive ties visibility and selectability
 * together.
 */
package portal;

/**
 * Wraps a label button so that it can be placed as one piece: the button is drawn from the
 * wrapper's corner, and the wrapper takes the size of the button's state.
 */
public class TextButton extends Panel implements Control2 {
    private final Button button;
    private final int[] widths;
    private final int[] heights;
    /**
     * False by default, so the wrapper cannot be selected until setActive(true) is called.
     */
    private boolean active;

    public TextButton(ControlContext parent, Button button, int[] widths, int[] heights, int width, int height,
            int layer) {
        super(parent, 0, 0, width, height, layer);
        this.button = button;
        this.widths = widths;
        this.heights = heights;
    }

    /** Only moves the origin: the button may lie beyond the wrapper's own size. */
    protected void clip(java.awt.Graphics2D g2) {
        g2.translate(x, y);
    }

    /** An active wrapper shows its button and takes the focus; an inactive one does neither. */
    public void setActive(boolean active) {
        this.active = active;
        setVisible(active);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.button.setVisible(visible);
    }

    public int getState() {
        return this.button.getState();
    }

    public void setState(int state) {
        this.button.setState(state);
        // The tables are indexed by the state the button reports after the set, so they need one
        // entry for every state.
        int s = this.button.getState();
        // For example, widths[s] of 100, a button x of 10 and a button width of 80 give max(110,
        // 90) = 110.
        this.width = Math.max(this.widths[s] + this.button.getX(), this.button.getX() + this.button.getWidth());
        this.height = Math.max(this.heights[s], this.button.getY() + this.button.getHeight());
    }

    public boolean isSelectable() {
        return this.active && this.button.isSelectable();
    }

    public void setText(String text) {
        this.button.setText(text);
    }
}
