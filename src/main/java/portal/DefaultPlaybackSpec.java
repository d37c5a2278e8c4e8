/*
 * Default playback layout as strings read through ValueTable's ints and number helpers, each
 * getter passing its own name as the key. Three timeline sets, unprefixed, primary and secondary,
 * each give background, fill, arrows, a label, a slider length and a time label; three art sets
 * give art size with top-menu and return points.
 */
package portal;

/**
 * The playback bar runs along the bottom of the screen, the primary overlay just above it and the secondary one beside a picture-in-picture window at the right; the popup options sit above the bar.
 */
public class DefaultPlaybackSpec extends ValueTable implements LayoutSpec {
    public DefaultPlaybackSpec() {
        // The main timeline's background and fill share 160,960 and 1600 by 16, spanning x 160 to
        // 1760. The 32-pixel arrows at x 116 and 1772 stop 12 pixels outside it, and from y 952
        // their middle, 968, matches the timeline's.
        super(new String[]{
                "getTimelineBackgroundPosition", "160,960",
                "getTimelineBackgroundSize", "1600,16",
                "getTimelineFillPosition", "160,960",
                "getTimelineFillSize", "1600,16",
                "getLeftArrowPosition", "116,952",
                "getLeftArrowSize", "32,32",
                "getRightArrowPosition", "1772,952",
                "getRightArrowSize", "32,32",
                "getDurationPosition", "160,990",
                "getDurationSize", "160,40",
                "getSliderLength", "1600",
                "getCurrentTimePosition", "160,990",
                "getCurrentTimeSize", "160,40",
                "getPrimaryTimelineBackgroundPosition", "200,930",
                "getPrimaryTimelineBackgroundSize", "1520,12",
                "getPrimaryTimelineFillPosition", "200,930",
                "getPrimaryTimelineFillSize", "1520,12",
                "getPrimaryArrowLeftPosition", "160,922",
                "getPrimaryArrowLeftSize", "28,28",
                "getPrimaryArrowRightPosition", "1732,922",
                "getPrimaryArrowRightSize", "28,28",
                "getPrimaryProgressPosition", "200,955",
                "getPrimaryProgressSize", "160,36",
                "getPrimaryProgressLength", "1520",
                "getPrimaryTimePosition", "200,955",
                "getPrimaryTimeSize", "160,36",
                "getSecondaryTimelineBackgroundPosition", "1160,650",
                "getSecondaryTimelineBackgroundSize", "560,10",
                "getSecondaryTimelineFillPosition", "1160,650",
                "getSecondaryTimelineFillSize", "560,10",
                "getSecondaryArrowLeftPosition", "1128,643",
                "getSecondaryArrowLeftSize", "24,24",
                "getSecondaryArrowRightPosition", "1728,643",
                "getSecondaryArrowRightSize", "24,24",
                "getSecondaryProgressPosition", "1160,616",
                "getSecondaryProgressSize", "120,30",
                "getSecondaryProgressLength", "560",
                "getSecondaryTimePosition", "1160,616",
                "getSecondaryTimeSize", "120,30",
                "primaryArtPosition", "120,660",
                "primaryArtSize", "400,225",
                "primaryTopMenuPosition", "560,690",
                "primaryReturnPosition", "560,790",
                "secondaryArtPosition", "760,660",
                "secondaryArtSize", "400,225",
                "secondaryTopMenuPosition", "1200,690",
                "secondaryReturnPosition", "1200,790",
                "tertiaryArtPosition", "1400,660",
                "tertiaryArtSize", "400,225",
                "tertiaryTopMenuPosition", "960,690",
                "tertiaryReturnPosition", "960,790"
        });
    }

    public int[] getTimelineBackgroundPosition() { return ints("getTimelineBackgroundPosition"); }
    public int[] getTimelineBackgroundSize() { return ints("getTimelineBackgroundSize"); }
    public int[] getTimelineFillPosition() { return ints("getTimelineFillPosition"); }
    public int[] getTimelineFillSize() { return ints("getTimelineFillSize"); }
    public int[] getLeftArrowPosition() { return ints("getLeftArrowPosition"); }
    public int[] getLeftArrowSize() { return ints("getLeftArrowSize"); }
    public int[] getRightArrowPosition() { return ints("getRightArrowPosition"); }
    public int[] getRightArrowSize() { return ints("getRightArrowSize"); }
    /**
     * Duration and current-time labels share one 160 by 40 box at 160,990, 14 below the timeline's
     * bottom at 976.
     */
    public int[] getDurationPosition() { return ints("getDurationPosition"); }
    public int[] getDurationSize() { return ints("getDurationSize"); }
    /**
     * Equals the main timeline's 1600 width so the slider runs its full length; the primary and
     * secondary lengths likewise match their widths, 1520 and 560.
     */
    public int getSliderLength() { return number("getSliderLength"); }
    public int[] getCurrentTimePosition() { return ints("getCurrentTimePosition"); }
    public int[] getCurrentTimeSize() { return ints("getCurrentTimeSize"); }
    /**
     * The primary timeline spans x 200 to 1720 at y 930, 12 high; its 28-pixel arrows at 160 and
     * 1732 leave 12 on each side, and their middle, y 936, is the timeline's.
     */
    public int[] getPrimaryTimelineBackgroundPosition() { return ints("getPrimaryTimelineBackgroundPosition"); }
    public int[] getPrimaryTimelineBackgroundSize() { return ints("getPrimaryTimelineBackgroundSize"); }
    public int[] getPrimaryTimelineFillPosition() { return ints("getPrimaryTimelineFillPosition"); }
    public int[] getPrimaryTimelineFillSize() { return ints("getPrimaryTimelineFillSize"); }
    public int[] getPrimaryArrowLeftPosition() { return ints("getPrimaryArrowLeftPosition"); }
    public int[] getPrimaryArrowLeftSize() { return ints("getPrimaryArrowLeftSize"); }
    public int[] getPrimaryArrowRightPosition() { return ints("getPrimaryArrowRightPosition"); }
    public int[] getPrimaryArrowRightSize() { return ints("getPrimaryArrowRightSize"); }
    /**
     * Primary progress and time labels share 200,955, 13 below the timeline's bottom at 942.
     */
    public int[] getPrimaryProgressPosition() { return ints("getPrimaryProgressPosition"); }
    public int[] getPrimaryProgressSize() { return ints("getPrimaryProgressSize"); }
    public int getPrimaryProgressLength() { return number("getPrimaryProgressLength"); }
    public int[] getPrimaryTimePosition() { return ints("getPrimaryTimePosition"); }
    public int[] getPrimaryTimeSize() { return ints("getPrimaryTimeSize"); }
    /**
     * The secondary timeline spans x 1160 to 1720 at y 650, 10 high; its 24-pixel arrows at 1128
     * and 1728 leave 8 on each side and share its middle, y 655.
     */
    public int[] getSecondaryTimelineBackgroundPosition() { return ints("getSecondaryTimelineBackgroundPosition"); }
    public int[] getSecondaryTimelineBackgroundSize() { return ints("getSecondaryTimelineBackgroundSize"); }
    public int[] getSecondaryTimelineFillPosition() { return ints("getSecondaryTimelineFillPosition"); }
    public int[] getSecondaryTimelineFillSize() { return ints("getSecondaryTimelineFillSize"); }
    public int[] getSecondaryArrowLeftPosition() { return ints("getSecondaryArrowLeftPosition"); }
    public int[] getSecondaryArrowLeftSize() { return ints("getSecondaryArrowLeftSize"); }
    public int[] getSecondaryArrowRightPosition() { return ints("getSecondaryArrowRightPosition"); }
    public int[] getSecondaryArrowRightSize() { return ints("getSecondaryArrowRightSize"); }
    /**
     * Unlike the other labels these sit above their timeline: 30 high from y 616, they end at 646,
     * 4 above it.
     */
    public int[] getSecondaryProgressPosition() { return ints("getSecondaryProgressPosition"); }
    public int[] getSecondaryProgressSize() { return ints("getSecondaryProgressSize"); }
    public int getSecondaryProgressLength() { return number("getSecondaryProgressLength"); }
    public int[] getSecondaryTimePosition() { return ints("getSecondaryTimePosition"); }
    public int[] getSecondaryTimeSize() { return ints("getSecondaryTimeSize"); }
    /**
     * Each art box is 400 by 225, a 16 to 9 shape; the primary and secondary top-menu points sit
     * 40 right of their art, at 560 and 1200, and each return point is 100 below its top-menu
     * point.
     */
    public int[] primaryArtPosition() { return ints("primaryArtPosition"); }
    public int[] primaryArtSize() { return ints("primaryArtSize"); }
    public int[] primaryTopMenuPosition() { return ints("primaryTopMenuPosition"); }
    public int[] primaryReturnPosition() { return ints("primaryReturnPosition"); }
    public int[] secondaryArtPosition() { return ints("secondaryArtPosition"); }
    public int[] secondaryArtSize() { return ints("secondaryArtSize"); }
    public int[] secondaryTopMenuPosition() { return ints("secondaryTopMenuPosition"); }
    public int[] secondaryReturnPosition() { return ints("secondaryReturnPosition"); }
    /**
     * The tertiary art starts at 1400, 640 right of the secondary, the same step as from primary
     * to secondary.
     */
    public int[] tertiaryArtPosition() { return ints("tertiaryArtPosition"); }
    public int[] tertiaryArtSize() { return ints("tertiaryArtSize"); }
    public int[] tertiaryTopMenuPosition() { return ints("tertiaryTopMenuPosition"); }
    public int[] tertiaryReturnPosition() { return ints("tertiaryReturnPosition"); }
}
