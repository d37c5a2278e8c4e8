/*
 * Supplies three fixed LayoutMetrics x,y positions from a ValueTable; the secondary input sits 60
 * below the search input at the same x.
 */
package portal;

/**
 * Inputs at the top left, the spinner at the top right.
 */
public class DefaultWeatherMetrics extends ValueTable implements LayoutMetrics {
    public DefaultWeatherMetrics() {
        super(new String[]{
                "searchInputPosition", "200,60",
                "secondaryInputPosition", "200,120",
                "spinnerPosition", "1680,60"
        });
    }

    public int[] searchInputPosition() { return ints("searchInputPosition"); }
    public int[] secondaryInputPosition() { return ints("secondaryInputPosition"); }
    public int[] spinnerPosition() { return ints("spinnerPosition"); }
}
