/*
 * Names every frame the screens draw as a rectangle of one of a few image files, all built once
 * when the class initialises. Helper methods turn slot numbers into rectangles: buttonFrame for
 * the button sheet, panelSlice for the panel columns, and icon, panelPiece, bar and playbackFrame
 * for plain rectangles of their files. The dialog, wide dialog, options dialog and item
 * backgrounds each take a whole file of their own. All the button families are aliases of the nine
 * button frames, and the source folder is kept in one static that getImageFolder and
 * setImageFolder guard with the class lock.
 */
package portal;

import java.io.File;

/**
 * The art of the screens: each frame is a rectangle of an image file of the images folder of the
 * Xlet on the disc (BDMV/JAR/99999/images under bluray.vfs.root, or disc/ when it is unset). The
 * files are blank placeholders of the sizes the layouts use; a file is read when a frame of it
 * is first drawn. buttons.png holds the three-slice button frames, one row per state (normal,
 * hover or focused, pressed), each row a 24-pixel left cap, a 48-pixel middle and a 24-pixel
 * right cap; panels.png the three-slice panels, one 120-pixel column each, and the nine-slice
 * pieces of the list cell and the detail panel.
 */
public class Assets {
    /**
     * Null means the disc's images folder; it is set only through setImageFolder.
     */
    private static String imageFolder;

    /** The nine frames of buttons.png; every button family below is these same frames. */
    public static final LayerFrame buttonNormalLeft = buttonFrame(0), buttonNormalMiddle = buttonFrame(1), buttonNormalRight = buttonFrame(2),
            buttonFocusedLeft = buttonFrame(3), buttonFocusedMiddle = buttonFrame(4), buttonFocusedRight = buttonFrame(5),
            buttonPressedLeft = buttonFrame(6), buttonPressedMiddle = buttonFrame(7), buttonPressedRight = buttonFrame(8);
    /**
     * These aliases must follow the nine frames they copy, because a static field cannot be read
     * by simple name before its declaration. Since every family names the same nine objects, a
     * family that needs its own art must get new buttonFrame calls rather than changes to these.
     */
    public static final LayerFrame labelNormalLeft = buttonNormalLeft, labelNormalCenter = buttonNormalMiddle,
            labelNormalRight = buttonNormalRight, labelHoverLeft = buttonFocusedLeft,
            labelHoverCenter = buttonFocusedMiddle, labelHoverRight = buttonFocusedRight,
            labelPressedLeft = buttonPressedLeft, labelPressedCenter = buttonPressedMiddle,
            labelPressedRight = buttonPressedRight;
    /**
     * Each remaining family repeats the same mapping: Normal, Hover and Pressed go to the normal,
     * focused and pressed rows, and Left, Center and Right go to the three slices.
     */
    public static final LayerFrame dialogNormalLeft = buttonNormalLeft, dialogNormalCenter = buttonNormalMiddle,
            dialogNormalRight = buttonNormalRight, dialogHoverLeft = buttonFocusedLeft,
            dialogHoverCenter = buttonFocusedMiddle, dialogHoverRight = buttonFocusedRight,
            dialogPressedLeft = buttonPressedLeft, dialogPressedCenter = buttonPressedMiddle,
            dialogPressedRight = buttonPressedRight;
    public static final LayerFrame wideNormalLeft = buttonNormalLeft, wideNormalCenter = buttonNormalMiddle,
            wideNormalRight = buttonNormalRight, wideHoverLeft = buttonFocusedLeft,
            wideHoverCenter = buttonFocusedMiddle, wideHoverRight = buttonFocusedRight,
            widePressedLeft = buttonPressedLeft, widePressedCenter = buttonPressedMiddle,
            widePressedRight = buttonPressedRight;
    public static final LayerFrame optionsNormalLeft = buttonNormalLeft,
            optionsNormalCenter = buttonNormalMiddle, optionsNormalRight = buttonNormalRight,
            optionsHoverLeft = buttonFocusedLeft, optionsHoverCenter = buttonFocusedMiddle,
            optionsHoverRight = buttonFocusedRight, optionsPressedLeft = buttonPressedLeft,
            optionsPressedCenter = buttonPressedMiddle, optionsPressedRight = buttonPressedRight;
    public static final LayerFrame enterNormalLeft = buttonNormalLeft, enterNormalCenter = buttonNormalMiddle,
            enterNormalRight = buttonNormalRight, enterHoverLeft = buttonFocusedLeft,
            enterHoverCenter = buttonFocusedMiddle, enterHoverRight = buttonFocusedRight,
            enterPressedLeft = buttonPressedLeft, enterPressedCenter = buttonPressedMiddle,
            enterPressedRight = buttonPressedRight;
    public static final LayerFrame topNormalLeft = buttonNormalLeft, topNormalCenter = buttonNormalMiddle,
            topNormalRight = buttonNormalRight, topHoverLeft = buttonFocusedLeft,
            topHoverCenter = buttonFocusedMiddle, topHoverRight = buttonFocusedRight,
            topPressedLeft = buttonPressedLeft, topPressedCenter = buttonPressedMiddle,
            topPressedRight = buttonPressedRight;
    public static final LayerFrame helpTabNormalLeft = buttonNormalLeft,
            helpTabNormalCenter = buttonNormalMiddle, helpTabNormalRight = buttonNormalRight,
            helpTabHoverLeft = buttonFocusedLeft, helpTabHoverCenter = buttonFocusedMiddle,
            helpTabHoverRight = buttonFocusedRight, helpTabPressedLeft = buttonPressedLeft,
            helpTabPressedCenter = buttonPressedMiddle, helpTabPressedRight = buttonPressedRight;
    public static final LayerFrame helpCloseNormalLeft = buttonNormalLeft,
            helpCloseNormalCenter = buttonNormalMiddle, helpCloseNormalRight = buttonNormalRight,
            helpCloseHoverLeft = buttonFocusedLeft, helpCloseHoverCenter = buttonFocusedMiddle,
            helpCloseHoverRight = buttonFocusedRight, helpClosePressedLeft = buttonPressedLeft,
            helpClosePressedCenter = buttonPressedMiddle, helpClosePressedRight = buttonPressedRight;
    public static final LayerFrame sortNormalLeft = buttonNormalLeft, sortNormalCenter = buttonNormalMiddle,
            sortNormalRight = buttonNormalRight, sortHoverLeft = buttonFocusedLeft,
            sortHoverCenter = buttonFocusedMiddle, sortHoverRight = buttonFocusedRight,
            sortPressedLeft = buttonPressedLeft, sortPressedCenter = buttonPressedMiddle,
            sortPressedRight = buttonPressedRight;
    public static final LayerFrame sortCloseNormalLeft = buttonNormalLeft,
            sortCloseNormalCenter = buttonNormalMiddle, sortCloseNormalRight = buttonNormalRight,
            sortCloseHoverLeft = buttonFocusedLeft, sortCloseHoverCenter = buttonFocusedMiddle,
            sortCloseHoverRight = buttonFocusedRight, sortClosePressedLeft = buttonPressedLeft,
            sortClosePressedCenter = buttonPressedMiddle, sortClosePressedRight = buttonPressedRight;
    public static final LayerFrame popupPrimaryNormalLeft = buttonNormalLeft,
            popupPrimaryNormalCenter = buttonNormalMiddle, popupPrimaryNormalRight = buttonNormalRight,
            popupPrimaryHoverLeft = buttonFocusedLeft, popupPrimaryHoverCenter = buttonFocusedMiddle,
            popupPrimaryHoverRight = buttonFocusedRight, popupPrimaryPressedLeft = buttonPressedLeft,
            popupPrimaryPressedCenter = buttonPressedMiddle, popupPrimaryPressedRight = buttonPressedRight;
    public static final LayerFrame popupSecondaryNormalLeft = buttonNormalLeft,
            popupSecondaryNormalCenter = buttonNormalMiddle, popupSecondaryNormalRight = buttonNormalRight,
            popupSecondaryHoverLeft = buttonFocusedLeft, popupSecondaryHoverCenter = buttonFocusedMiddle,
            popupSecondaryHoverRight = buttonFocusedRight, popupSecondaryPressedLeft = buttonPressedLeft,
            popupSecondaryPressedCenter = buttonPressedMiddle, popupSecondaryPressedRight = buttonPressedRight;
    public static final LayerFrame popupTertiaryNormalLeft = buttonNormalLeft,
            popupTertiaryNormalCenter = buttonNormalMiddle, popupTertiaryNormalRight = buttonNormalRight,
            popupTertiaryHoverLeft = buttonFocusedLeft, popupTertiaryHoverCenter = buttonFocusedMiddle,
            popupTertiaryHoverRight = buttonFocusedRight, popupTertiaryPressedLeft = buttonPressedLeft,
            popupTertiaryPressedCenter = buttonPressedMiddle, popupTertiaryPressedRight = buttonPressedRight;
    public static final LayerFrame detailNormalLeft = buttonNormalLeft, detailNormalCenter = buttonNormalMiddle,
            detailNormalRight = buttonNormalRight, detailHoverLeft = buttonFocusedLeft,
            detailHoverCenter = buttonFocusedMiddle, detailHoverRight = buttonFocusedRight,
            detailPressedLeft = buttonPressedLeft, detailPressedCenter = buttonPressedMiddle,
            detailPressedRight = buttonPressedRight;
    public static final LayerFrame choiceNormalLeft = buttonNormalLeft, choiceNormalCenter = buttonNormalMiddle,
            choiceNormalRight = buttonNormalRight, choiceHoverLeft = buttonFocusedLeft,
            choiceHoverCenter = buttonFocusedMiddle, choiceHoverRight = buttonFocusedRight,
            choicePressedLeft = buttonPressedLeft, choicePressedCenter = buttonPressedMiddle,
            choicePressedRight = buttonPressedRight;

    /**
     * The help panel takes column 0, where x = 0 * 120 + slice * 40 gives 0, 40 and 80, each slice
     * 40 wide and 880 tall from the top.
     */
    public static final LayerFrame helpPanelLeft = panelSlice(0, 0, 0, 880), helpPanelCenter = panelSlice(0, 1, 0, 880), helpPanelRight = panelSlice(0, 2, 0, 880);
    /**
     * Column 1 starts at x 120, so the help page slices sit at 120, 160 and 200 and are 700 tall.
     */
    public static final LayerFrame helpPageLeft = panelSlice(1, 0, 0, 700), helpPageCenter = panelSlice(1, 1, 0, 700), helpPageRight = panelSlice(1, 2, 0, 700);
    /**
     * Column 2: x 240, 280 and 320, each 640 tall.
     */
    public static final LayerFrame sortPanelLeft = panelSlice(2, 0, 0, 640), sortPanelCenter = panelSlice(2, 1, 0, 640), sortPanelRight = panelSlice(2, 2, 0, 640);
    /**
     * Column 3 (x 360, 400 and 440) holds four strips stacked down it, each starting where the one
     * above ends: 0 to 80 here, then 80 to 110, 110 to 170 and 170 to 250.
     */
    public static final LayerFrame detailBarLeft = panelSlice(3, 0, 0, 80), detailBarCenter = panelSlice(3, 1, 0, 80), detailBarRight = panelSlice(3, 2, 0, 80);
    public static final LayerFrame extendedBarLeft = panelSlice(3, 0, 80, 30), extendedBarCenter = panelSlice(3, 1, 80, 30), extendedBarRight = panelSlice(3, 2, 80, 30);
    public static final LayerFrame itemBarLeft = panelSlice(3, 0, 110, 60), itemBarCenter = panelSlice(3, 1, 110, 60), itemBarRight = panelSlice(3, 2, 110, 60);
    public static final LayerFrame messageLeft = panelSlice(3, 0, 170, 80), messageCenter = panelSlice(3, 1, 170, 80), messageRight = panelSlice(3, 2, 170, 80);

    /**
     * All these frames are declared in one statement, and each initializer runs in order. In
     * icons.png, row y 0 holds eleven 40-pixel spinner frames at x 0 to 400 and a 20-pixel blank
     * at 440. Row 40 holds the 96-pixel busy frames, 32-pixel small ones at 192 and 224, and
     * 48-pixel back and forward arrows from 256. Row 136 holds the 48-pixel top menu arrows and
     * indicators from x 0 to 432. Row 184 holds 32-pixel feature, state and extended icons in
     * blocks of four starting at x 0, 128 and 256, and a 24-pixel track marker at 384.
     */
    public static final LayerFrame spinnerFirst = icon(0, 0, 40, 40), spinnerSecond = icon(40, 0, 40, 40),
            spinnerThird = icon(80, 0, 40, 40), spinnerFourth = icon(120, 0, 40, 40),
            spinnerFifth = icon(160, 0, 40, 40), spinnerSixth = icon(200, 0, 40, 40),
            spinnerSeventh = icon(240, 0, 40, 40), spinnerEighth = icon(280, 0, 40, 40),
            spinnerNinth = icon(320, 0, 40, 40), spinnerTenth = icon(360, 0, 40, 40),
            spinnerEleventh = icon(400, 0, 40, 40), blank = icon(440, 0, 20, 20),
            busyFrame = icon(0, 40, 96, 96), busyFrameAlt = icon(96, 40, 96, 96),
            smallBusyFrame = icon(192, 40, 32, 32), smallBusyFrameAlt = icon(224, 40, 32, 32),
            backArrow = icon(256, 40, 48, 48), backArrowLit = icon(304, 40, 48, 48),
            forwardArrow = icon(352, 40, 48, 48), forwardArrowLit = icon(400, 40, 48, 48),
            firstArrowNormal = icon(0, 136, 48, 48), firstArrowHover = icon(48, 136, 48, 48),
            firstArrowPressed = icon(96, 136, 48, 48), secondArrowNormal = icon(144, 136, 48, 48),
            secondArrowHover = icon(192, 136, 48, 48), secondArrowPressed = icon(240, 136, 48, 48),
            firstIndicatorNormal = icon(288, 136, 48, 48), firstIndicatorLit = icon(336, 136, 48, 48),
            secondIndicatorNormal = icon(384, 136, 48, 48), secondIndicatorLit = icon(432, 136, 48, 48),
            featureIconFirst = icon(0, 184, 32, 32), stateIconFirst = icon(128, 184, 32, 32),
            extendedIconFirst = icon(256, 184, 32, 32), featureIconSecond = icon(32, 184, 32, 32),
            stateIconSecond = icon(160, 184, 32, 32), extendedIconSecond = icon(288, 184, 32, 32),
            featureIconThird = icon(64, 184, 32, 32), stateIconThird = icon(192, 184, 32, 32),
            extendedIconThird = icon(320, 184, 32, 32), featureIconFourth = icon(96, 184, 32, 32),
            stateIconFourth = icon(224, 184, 32, 32), extendedIconFourth = icon(352, 184, 32, 32),
            trackMarker = icon(384, 184, 24, 24), playbackBackdrop = icon(0, 232, 64, 36),
            popupPrimaryArt = icon(0, 268, 160, 90), popupSecondaryArt = icon(160, 268, 160, 90),
            popupTertiaryArt = icon(320, 268, 160, 90), separator = bar(0, 0, 1600, 4),
            trackThumb = bar(0, 4, 1320, 24), progressBackground = bar(0, 28, 600, 24),
            progressFill = bar(0, 52, 600, 24), itemTopLeft = panelPiece(480, 0, 20, 20),
            itemTop = panelPiece(500, 0, 20, 20), itemTopRight = panelPiece(520, 0, 20, 20),
            itemBottomLeft = panelPiece(480, 40, 20, 20), itemBottom = panelPiece(500, 40, 20, 20),
            itemBottomRight = panelPiece(520, 40, 20, 20), panelTopLeft = panelPiece(480, 60, 40, 40),
            panelTop = panelPiece(520, 60, 40, 40), panelTopRight = panelPiece(560, 60, 40, 40),
            panelMiddle = panelPiece(520, 100, 40, 40), panelBottomLeft = panelPiece(480, 140, 40, 40),
            panelBottomRight = panelPiece(560, 140, 40, 40), playbackArrowLeft = playbackFrame(0, 0, 40, 40),
            playbackArrowRight = playbackFrame(40, 0, 40, 40), playbackTimelineFill = playbackFrame(0, 40, 160, 12),
            playbackTimelineBackground = playbackFrame(0, 52, 160, 12),
            dialogBackground = new LayerFrame("dialog.png", 0, 0, 800, 400),
            wideDialogBackground = new LayerFrame("wide_dialog.png", 0, 0, 1200, 600),
            optionsDialogBackground = new LayerFrame("options_dialog.png", 0, 0, 1000, 500),
            itemPlaceholder = new LayerFrame("placeholder.png", 0, 0, 320, 180);

    /**
     * Holds only static frames and helpers, so no instance is ever made.
     */
    private Assets() {
    }

    /** The folder the image files are read from. */
    public static synchronized File getImageFolder() {
        // Builds a new File on each call from whichever folder is set at that moment.
        if (imageFolder == null) {
            return new File(Translator.getDiscRoot(), "images");
        }
        // A folder that has been set is used as given, without appending images.
        return new File(imageFolder);
    }

    /** Reads the images from folder from now on (a skin's images); null goes back to the disc. */
    public static synchronized void setImageFolder(String folder) {
        // The folder is stored before LayerFrame.flush is called, and both happen under the class
        // lock, so getImageFolder cannot run between the two steps.
        imageFolder = folder;
        LayerFrame.flush();
    }

    /** Slice n % 3 (0 left, 1 middle, 2 right) of state row n / 3 (0 normal, 1 hover, 2 pressed). */
    private static LayerFrame buttonFrame(int n) {
        // For example, n = 5 gives slice 2 and row 1, so x 72, y 96 and width 24, the focused
        // right cap; n = 4 gives slice 1, so x 24 and width 48.
        int slice = n % 3;
        // Every frame is 96 high, so row n / 3 starts at y 0, 96 or 192, and the nine rectangles
        // together cover 24 + 48 + 24 = 96 by 3 * 96 = 288 pixels.
        return new LayerFrame("buttons.png", slice == 0 ? 0 : slice == 1 ? 24 : 72, n / 3 * 96, slice == 1 ? 48 : 24, 96);
    }

    /** A slice (0 left, 1 middle, 2 right, 40 pixels each) of a panel column of panels.png. */
    private static LayerFrame panelSlice(int column, int slice, int y, int height) {
        // Slices are 40 wide, so slice 2 ends at column * 120 + 120, which is where the next
        // column starts.
        return new LayerFrame("panels.png", column * 120 + slice * 40, y, 40, height);
    }

    /**
     * Below the rows noted above, y 232 holds the 64 by 36 playback backdrop, and y 268 holds the
     * three 160 by 90 popup pictures side by side at x 0, 160 and 320.
     */
    private static LayerFrame icon(int x, int y, int width, int height) {
        return new LayerFrame("icons.png", x, y, width, height);
    }

    /**
     * Panel pieces lie to the right of the four 120-pixel columns, which end at x 480: the item
     * cell's 20-pixel corners and edges sit at x 480 to 540 in rows y 0 and 40, and the detail
     * panel's 40-pixel pieces sit at x 480 to 600 in rows y 60 to 140.
     */
    private static LayerFrame panelPiece(int x, int y, int width, int height) {
        return new LayerFrame("panels.png", x, y, width, height);
    }

    /**
     * The bars stack down bars.png, each y being the previous y plus its height: 0 + 4 = 4 for the
     * track thumb, 4 + 24 = 28 for the progress background and 28 + 24 = 52 for the fill.
     */
    private static LayerFrame bar(int x, int y, int width, int height) {
        return new LayerFrame("bars.png", x, y, width, height);
    }

    /**
     * The playback arrows are 40-pixel squares at x 0 and 40; the timeline fill and background are
     * 160 by 12 strips at y 40 and 40 + 12 = 52.
     */
    private static LayerFrame playbackFrame(int x, int y, int width, int height) {
        return new LayerFrame("playback.png", x, y, width, height);
    }
}
