/*
 * Declares read-only geometry for the channel row. getButtonPositions gives one {x, y} pair per
 * slot, read alongside the per-slot scales and widths.
 */
package portal;

/**
 * The seven slots of the channel row: position, scale and width of each, and the padding of the settings list.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface ImageCache {
    int[][] getButtonPositions();
    float[] getButtonScales();
    int[] getButtonWidths();
    int[] getPadding();
}
