/*
 * Supplies the default bottom navigation layout as name and value strings that the getters read
 * through ValueTable's grid and ints helpers; a point list separates points with semicolons and
 * coordinates with commas.
 */
package portal;

/**
 * Along the bottom edge, below a separator at y 972.
 */
public class DefaultBottomNavMetrics extends ValueTable implements MetricsTable {
    public DefaultBottomNavMetrics() {
        super(new String[]{
                "arrowPositions", "40,1002;1848,1002",
                "buttonPositions", "120,990;400,990;680,990",
                "buttonSize", "240,60",
                "separatorPosition", "160,972"
        });
    }

    public int[][] arrowPositions() { return grid("arrowPositions"); }
    public int[][] buttonPositions() { return grid("buttonPositions"); }
    public int[] buttonSize() { return ints("buttonSize"); }
    public int[] separatorPosition() { return ints("separatorPosition"); }
}
