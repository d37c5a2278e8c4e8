/*
 * Default detail screen layout as key and value strings, read through ValueTable's ints, grid,
 * color, decimal, number and insets helpers, each getter passing its own name as the key. Points
 * are x,y pairs and lists of them are split by semicolons; colours and insets carry four numbers
 * each.
 */
package portal;

import java.awt.Color;
import java.awt.Insets;

/**
 * A 1600 by 840 panel at (160, 120); four track rows from y 560 with the pager columns at x 200 and 1520; the buttons on the bar at the bottom of the panel.
 */
public class DefaultDetailLayout extends ValueTable implements ListLayout {
    public DefaultDetailLayout() {
        // The panel spans x 160 to 1760 and y 120 to 960, so the separator at y 966 lies 6 below
        // it and the arrows at x 176 and 1712 start inside its sides.
        super(new String[]{
                "panelPosition", "160,120",
                "panelSize", "1600,840",
                "backArrowPosition", "176,520",
                "forwardArrowPosition", "1712,520",
                "titleFramePosition", "200,160",
                "titlePosition", "560,160",
                "titleSize", "1160,60",
                "locationPosition", "560,230",
                "locationSize", "1160,40",
                "featureIconPositions", "560,280;600,280;640,280;680,280",
                "descriptionPosition", "560,330",
                "descriptionSize", "1160,210",
                "extendedFramePosition", "200,160",
                "extendedFrameSize", "320,180",
                "extendedIconPositions", "200,360;240,360;280,360;320,360",
                "firstColumnPositions", "200,560;200,620;200,680;200,740",
                "secondColumnPositions", "1520,560;1520,620;1520,680;1520,740",
                "pagerButtonSize", "140,50",
                "extendedBarPosition", "200,800",
                "extendedBarSize", "1520,30",
                "progressPosition", "200,805",
                "progressSize", "1520,20",
                "progressLabelPosition", "200,832",
                "firstFillColor", "130,197,224,255",
                "firstTrackColor", "34,38,104,255",
                "firstOpacity", "1",
                "secondFillColor", "189,219,255,255",
                "secondTrackColor", "34,38,104,255",
                "secondOpacity", "0.7",
                "thirdFillColor", "255,255,255,255",
                "thirdTrackColor", "34,38,104,255",
                "thirdOpacity", "0.4",
                "barPosition", "200,860",
                "barSize", "1520,80",
                "buttonPositions", "1000,870;1240,870;1480,870",
                "buttonSize", "220,60",
                "separatorPosition", "160,966",
                "popupPositions", "800,300;800,400;800,500",
                "choiceTextOffset", "24,16",
                "choicePressedTextX", "26",
                "choiceButtonInsets", "8,12,8,12"
        });
    }

    public int[] panelPosition() { return ints("panelPosition"); }
    public int[] panelSize() { return ints("panelSize"); }
    public int[] backArrowPosition() { return ints("backArrowPosition"); }
    public int[] forwardArrowPosition() { return ints("forwardArrowPosition"); }
    /**
     * The extended frame at 200,160 is 320 by 180 and ends at x 520 and y 340, so the title starts
     * 40 to its right and the extended icons 20 below it.
     */
    public int[] titleFramePosition() { return ints("titleFramePosition"); }
    public int[] titlePosition() { return ints("titlePosition"); }
    public int[] titleSize() { return ints("titleSize"); }
    public int[] locationPosition() { return ints("locationPosition"); }
    public int[] locationSize() { return ints("locationSize"); }
    public int[][] featureIconPositions() { return grid("featureIconPositions"); }
    public int[] descriptionPosition() { return ints("descriptionPosition"); }
    public int[] descriptionSize() { return ints("descriptionSize"); }
    public int[] extendedFramePosition() { return ints("extendedFramePosition"); }
    public int[] extendedFrameSize() { return ints("extendedFrameSize"); }
    public int[][] extendedIconPositions() { return grid("extendedIconPositions"); }
    /**
     * Pager rows are 60 apart and buttons 50 high, leaving 10 between rows; the second column, 140
     * wide from x 1520, ends at 1660.
     */
    public int[][] firstColumnPositions() { return grid("firstColumnPositions"); }
    public int[][] secondColumnPositions() { return grid("secondColumnPositions"); }
    public int[] pagerButtonSize() { return ints("pagerButtonSize"); }
    /**
     * The 20-high progress track at y 805 sits inside the 30-high extended bar at y 800 with 5
     * above and below, and its label at y 832 starts 2 below the bar.
     */
    public int[] extendedBarPosition() { return ints("extendedBarPosition"); }
    public int[] extendedBarSize() { return ints("extendedBarSize"); }
    public int[] progressPosition() { return ints("progressPosition"); }
    public int[] progressSize() { return ints("progressSize"); }
    public int[] progressLabelPosition() { return ints("progressLabelPosition"); }
    public Color firstFillColor() { return color("firstFillColor"); }
    public Color firstTrackColor() { return color("firstTrackColor"); }
    public float firstOpacity() { return decimal("firstOpacity"); }
    public Color secondFillColor() { return color("secondFillColor"); }
    public Color secondTrackColor() { return color("secondTrackColor"); }
    public float secondOpacity() { return decimal("secondOpacity"); }
    public Color thirdFillColor() { return color("thirdFillColor"); }
    public Color thirdTrackColor() { return color("thirdTrackColor"); }
    public float thirdOpacity() { return decimal("thirdOpacity"); }
    public int[] barPosition() { return ints("barPosition"); }
    public int[] barSize() { return ints("barSize"); }
    /**
     * Buttons are 240 apart and 220 wide, leaving 20 between them; 60 high from y 870 they end at
     * 930, inside the bar's span of 860 to 940, and the last ends at 1700, within the bar's right
     * edge at 1720.
     */
    public int[][] buttonPositions() { return grid("buttonPositions"); }
    public int[] buttonSize() { return ints("buttonSize"); }
    public int[] separatorPosition() { return ints("separatorPosition"); }
    public int[][] popupPositions() { return grid("popupPositions"); }
    public int[] choiceTextOffset() { return ints("choiceTextOffset"); }
    /**
     * A single number: pressed choice text is drawn at x 26 instead of the offset's 24, two pixels
     * to the right.
     */
    public int choicePressedTextX() { return number("choicePressedTextX"); }
    public Insets choiceButtonInsets() { return insets("choiceButtonInsets"); }
}
