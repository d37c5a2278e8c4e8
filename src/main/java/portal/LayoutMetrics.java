/*
 * Declares three accessors, each returning an {x, y} pair for one search-bar part.
 */
package portal;

/**
 * The search bar: its two inputs and the spinner.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface LayoutMetrics {
    int[] searchInputPosition();
    int[] secondaryInputPosition();
    int[] spinnerPosition();
}
