/*
 * Default loading dialog layout as strings read through ValueTable's ints and number helpers; each
 * getter passes its own name as the key, so a key and its getter must change together.
 */
package portal;

/**
 * Centred on the 800 by 400 dialog background at (560, 340), buttons along its bottom.
 */
public class DefaultLoadingLayout extends ValueTable implements Layout {
    public DefaultLoadingLayout() {
        // With the 800 by 400 background spanning x 560 to 1360, the text boxes start 40 inside it
        // at x 600 and, 720 wide, end 40 short of its right edge at 1320.
        super(new String[]{
                "getBackgroundPosition", "560,340",
                "getTitlePosition", "600,360",
                "getTitleSize", "720,50",
                "getHeaderPosition", "600,420",
                "getHeaderSize", "720,40",
                "getFirstDetailPosition", "600,470",
                "getFirstDetailSize", "720,70",
                "getSecondDetailPosition", "600,550",
                "getSecondDetailSize", "720,70",
                "getMessagePosition", "600,420",
                "getMessageSize", "720,200",
                "getLeftButtonPosition", "640,650",
                "getRightButtonPosition", "1000,650",
                "getCenterButtonPosition", "820,650",
                "getStatusPosition", "600,420",
                "getStatusSize", "720,40",
                "getProgressPosition", "610,500",
                "getProgressHeight", "24",
                "getPercentPosition", "1230,492",
                "getPercentSize", "100,40",
                "getCancelButtonPosition", "820,650",
                "getCancelButtonWidth", "280,60"
        });
    }

    public int[] getBackgroundPosition() { return ints("getBackgroundPosition"); }
    public int[] getTitlePosition() { return ints("getTitlePosition"); }
    public int[] getTitleSize() { return ints("getTitleSize"); }
    public int[] getHeaderPosition() { return ints("getHeaderPosition"); }
    public int[] getHeaderSize() { return ints("getHeaderSize"); }
    public int[] getFirstDetailPosition() { return ints("getFirstDetailPosition"); }
    public int[] getFirstDetailSize() { return ints("getFirstDetailSize"); }
    public int[] getSecondDetailPosition() { return ints("getSecondDetailPosition"); }
    public int[] getSecondDetailSize() { return ints("getSecondDetailSize"); }
    /**
     * The message box, 200 high from y 420, covers y 420 to 620, the span of the header and both
     * details; the status takes the header's place.
     */
    public int[] getMessagePosition() { return ints("getMessagePosition"); }
    public int[] getMessageSize() { return ints("getMessageSize"); }
    public int[] getLeftButtonPosition() { return ints("getLeftButtonPosition"); }
    public int[] getRightButtonPosition() { return ints("getRightButtonPosition"); }
    public int[] getCenterButtonPosition() { return ints("getCenterButtonPosition"); }
    public int[] getStatusPosition() { return ints("getStatusPosition"); }
    public int[] getStatusSize() { return ints("getStatusSize"); }
    public int[] getProgressPosition() { return ints("getProgressPosition"); }
    public int getProgressHeight() { return number("getProgressHeight"); }
    /**
     * The 40-high percent box at y 492 and the 24-high bar at y 500 share their middle, y 512.
     */
    public int[] getPercentPosition() { return ints("getPercentPosition"); }
    public int[] getPercentSize() { return ints("getPercentSize"); }
    public int[] getCancelButtonPosition() { return ints("getCancelButtonPosition"); }
    /**
     * Holds two numbers, 280 and 60; at x 820 a 280-wide button is centred on the dialog's middle,
     * x 960, halfway between the left and right buttons.
     */
    public int[] getCancelButtonWidth() { return ints("getCancelButtonWidth"); }
}
