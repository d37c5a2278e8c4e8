/*
 * Layout coordinates for the bottom navigation row.
 */
package portal;

/**
 * The bottom navigation row: two arrows, three buttons and a separator.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface MetricsTable {
    int[][] arrowPositions();
    int[][] buttonPositions();
    int[] buttonSize();
    int[] separatorPosition();
}
