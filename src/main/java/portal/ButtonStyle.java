/*
 * Holds per-state button sizes indexed by state number. The array getters return clones, so
 * callers may change what they get without touching the style. The constructor, however, keeps the
 * very arrays it is given.
 */
package portal;

/**
 * The size of a button in each of its three states (normal, focused, pressed).
 */
public class ButtonStyle {
    private final int[] widths;
    private final int[] heights;

    public ButtonStyle(int[] widths, int[] heights) {
        this.widths = widths;
        this.heights = heights;
    }

    public int getWidth(int state) {
        return widths[state];
    }

    public int getHeight(int state) {
        return heights[state];
    }

    public int[] getWidths() {
        return (int[]) widths.clone();
    }

    public int[] getHeights() {
        return (int[]) heights.clone();
    }
}
