/*
 * Default help screen layout as strings read through ValueTable's ints helper, each getter passing
 * its own name as the key.
 */
package portal;

/**
 * A 1600 by 880 panel at (160, 100) with the tabs down its left side and the page to their right.
 */
public class DefaultHelpLoader extends ValueTable implements FrameLoader {
    public DefaultHelpLoader() {
        // The five tabs share x 200 and step down 90 from y 180, so with 70-high buttons 20
        // separate them and the last ends at y 610.
        super(new String[]{
                "panelPosition", "160,100",
                "panelSize", "1600,880",
                "pagePosition", "480,160",
                "pageSize", "1240,700",
                "overviewButtonPosition", "200,180",
                "sortButtonPosition", "200,270",
                "rssButtonPosition", "200,360",
                "downloadingButtonPosition", "200,450",
                "storageButtonPosition", "200,540",
                "buttonSize", "240,70",
                "closeButtonPosition", "1500,890",
                "backIndicatorPosition", "500,900",
                "forwardIndicatorPosition", "1400,900",
                "tooltipPosition", "520,200",
                "tooltipSize", "1160,620"
        });
    }

    public int[] panelPosition() { return ints("panelPosition"); }
    public int[] panelSize() { return ints("panelSize"); }
    public int[] pagePosition() { return ints("pagePosition"); }
    public int[] pageSize() { return ints("pageSize"); }
    public int[] overviewButtonPosition() { return ints("overviewButtonPosition"); }
    public int[] sortButtonPosition() { return ints("sortButtonPosition"); }
    public int[] rssButtonPosition() { return ints("rssButtonPosition"); }
    public int[] downloadingButtonPosition() { return ints("downloadingButtonPosition"); }
    public int[] storageButtonPosition() { return ints("storageButtonPosition"); }
    public int[] buttonSize() { return ints("buttonSize"); }
    /**
     * The page ends at y 860 and the panel at 980, so the close button at y 890 and the indicators
     * at y 900 sit in the band between them.
     */
    public int[] closeButtonPosition() { return ints("closeButtonPosition"); }
    public int[] backIndicatorPosition() { return ints("backIndicatorPosition"); }
    public int[] forwardIndicatorPosition() { return ints("forwardIndicatorPosition"); }
    /**
     * The tooltip spans x 520 to 1680 and y 200 to 820, exactly 40 inside the page on every side.
     */
    public int[] tooltipPosition() { return ints("tooltipPosition"); }
    public int[] tooltipSize() { return ints("tooltipSize"); }
}
