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
    private static String imageFolder;

    public static final LayerFrame labelNormalLeft = b(0, 0), labelNormalCenter = b(0, 1), labelNormalRight = b(0, 2),
            labelHoverLeft = b(1, 0), labelHoverCenter = b(1, 1), labelHoverRight = b(1, 2),
            labelPressedLeft = b(2, 0), labelPressedCenter = b(2, 1), labelPressedRight = b(2, 2);
    public static final LayerFrame dialogNormalLeft = b(0, 0), dialogNormalCenter = b(0, 1), dialogNormalRight = b(0, 2),
            dialogHoverLeft = b(1, 0), dialogHoverCenter = b(1, 1), dialogHoverRight = b(1, 2),
            dialogPressedLeft = b(2, 0), dialogPressedCenter = b(2, 1), dialogPressedRight = b(2, 2);
    public static final LayerFrame wideNormalLeft = b(0, 0), wideNormalCenter = b(0, 1), wideNormalRight = b(0, 2),
            wideHoverLeft = b(1, 0), wideHoverCenter = b(1, 1), wideHoverRight = b(1, 2),
            widePressedLeft = b(2, 0), widePressedCenter = b(2, 1), widePressedRight = b(2, 2);
    public static final LayerFrame optionsNormalLeft = b(0, 0), optionsNormalCenter = b(0, 1), optionsNormalRight = b(0, 2),
            optionsHoverLeft = b(1, 0), optionsHoverCenter = b(1, 1), optionsHoverRight = b(1, 2),
            optionsPressedLeft = b(2, 0), optionsPressedCenter = b(2, 1), optionsPressedRight = b(2, 2);
    public static final LayerFrame enterNormalLeft = b(0, 0), enterNormalCenter = b(0, 1), enterNormalRight = b(0, 2),
            enterHoverLeft = b(1, 0), enterHoverCenter = b(1, 1), enterHoverRight = b(1, 2),
            enterPressedLeft = b(2, 0), enterPressedCenter = b(2, 1), enterPressedRight = b(2, 2);
    public static final LayerFrame topNormalLeft = b(0, 0), topNormalCenter = b(0, 1), topNormalRight = b(0, 2),
            topHoverLeft = b(1, 0), topHoverCenter = b(1, 1), topHoverRight = b(1, 2),
            topPressedLeft = b(2, 0), topPressedCenter = b(2, 1), topPressedRight = b(2, 2);
    public static final LayerFrame helpTabNormalLeft = b(0, 0), helpTabNormalCenter = b(0, 1), helpTabNormalRight = b(0, 2),
            helpTabHoverLeft = b(1, 0), helpTabHoverCenter = b(1, 1), helpTabHoverRight = b(1, 2),
            helpTabPressedLeft = b(2, 0), helpTabPressedCenter = b(2, 1), helpTabPressedRight = b(2, 2);
    public static final LayerFrame helpCloseNormalLeft = b(0, 0), helpCloseNormalCenter = b(0, 1), helpCloseNormalRight = b(0, 2),
            helpCloseHoverLeft = b(1, 0), helpCloseHoverCenter = b(1, 1), helpCloseHoverRight = b(1, 2),
            helpClosePressedLeft = b(2, 0), helpClosePressedCenter = b(2, 1), helpClosePressedRight = b(2, 2);
    public static final LayerFrame sortNormalLeft = b(0, 0), sortNormalCenter = b(0, 1), sortNormalRight = b(0, 2),
            sortHoverLeft = b(1, 0), sortHoverCenter = b(1, 1), sortHoverRight = b(1, 2),
            sortPressedLeft = b(2, 0), sortPressedCenter = b(2, 1), sortPressedRight = b(2, 2);
    public static final LayerFrame sortCloseNormalLeft = b(0, 0), sortCloseNormalCenter = b(0, 1), sortCloseNormalRight = b(0, 2),
            sortCloseHoverLeft = b(1, 0), sortCloseHoverCenter = b(1, 1), sortCloseHoverRight = b(1, 2),
            sortClosePressedLeft = b(2, 0), sortClosePressedCenter = b(2, 1), sortClosePressedRight = b(2, 2);
    public static final LayerFrame popupPrimaryNormalLeft = b(0, 0), popupPrimaryNormalCenter = b(0, 1), popupPrimaryNormalRight = b(0, 2),
            popupPrimaryHoverLeft = b(1, 0), popupPrimaryHoverCenter = b(1, 1), popupPrimaryHoverRight = b(1, 2),
            popupPrimaryPressedLeft = b(2, 0), popupPrimaryPressedCenter = b(2, 1), popupPrimaryPressedRight = b(2, 2);
    public static final LayerFrame popupSecondaryNormalLeft = b(0, 0), popupSecondaryNormalCenter = b(0, 1), popupSecondaryNormalRight = b(0, 2),
            popupSecondaryHoverLeft = b(1, 0), popupSecondaryHoverCenter = b(1, 1), popupSecondaryHoverRight = b(1, 2),
            popupSecondaryPressedLeft = b(2, 0), popupSecondaryPressedCenter = b(2, 1), popupSecondaryPressedRight = b(2, 2);
    public static final LayerFrame popupTertiaryNormalLeft = b(0, 0), popupTertiaryNormalCenter = b(0, 1), popupTertiaryNormalRight = b(0, 2),
            popupTertiaryHoverLeft = b(1, 0), popupTertiaryHoverCenter = b(1, 1), popupTertiaryHoverRight = b(1, 2),
            popupTertiaryPressedLeft = b(2, 0), popupTertiaryPressedCenter = b(2, 1), popupTertiaryPressedRight = b(2, 2);
    public static final LayerFrame detailNormalLeft = b(0, 0), detailNormalCenter = b(0, 1), detailNormalRight = b(0, 2),
            detailHoverLeft = b(1, 0), detailHoverCenter = b(1, 1), detailHoverRight = b(1, 2),
            detailPressedLeft = b(2, 0), detailPressedCenter = b(2, 1), detailPressedRight = b(2, 2);
    public static final LayerFrame choiceNormalLeft = b(0, 0), choiceNormalCenter = b(0, 1), choiceNormalRight = b(0, 2),
            choiceHoverLeft = b(1, 0), choiceHoverCenter = b(1, 1), choiceHoverRight = b(1, 2),
            choicePressedLeft = b(2, 0), choicePressedCenter = b(2, 1), choicePressedRight = b(2, 2);
    public static final LayerFrame buttonNormalLeft = b(0, 0), buttonNormalMiddle = b(0, 1), buttonNormalRight = b(0, 2),
            buttonFocusedLeft = b(1, 0), buttonFocusedMiddle = b(1, 1), buttonFocusedRight = b(1, 2),
            buttonPressedLeft = b(2, 0), buttonPressedMiddle = b(2, 1), buttonPressedRight = b(2, 2);

    public static final LayerFrame helpPanelLeft = t(0, 0, 0, 880), helpPanelCenter = t(0, 1, 0, 880), helpPanelRight = t(0, 2, 0, 880);
    public static final LayerFrame helpPageLeft = t(1, 0, 0, 700), helpPageCenter = t(1, 1, 0, 700), helpPageRight = t(1, 2, 0, 700);
    public static final LayerFrame sortPanelLeft = t(2, 0, 0, 640), sortPanelCenter = t(2, 1, 0, 640), sortPanelRight = t(2, 2, 0, 640);
    public static final LayerFrame detailBarLeft = t(3, 0, 0, 80), detailBarCenter = t(3, 1, 0, 80), detailBarRight = t(3, 2, 0, 80);
    public static final LayerFrame extendedBarLeft = t(3, 0, 80, 30), extendedBarCenter = t(3, 1, 80, 30), extendedBarRight = t(3, 2, 80, 30);
    public static final LayerFrame itemBarLeft = t(3, 0, 110, 60), itemBarCenter = t(3, 1, 110, 60), itemBarRight = t(3, 2, 110, 60);
    public static final LayerFrame messageLeft = t(3, 0, 170, 80), messageCenter = t(3, 1, 170, 80), messageRight = t(3, 2, 170, 80);

    public static final LayerFrame spinnerFirst = i(0, 0, 40, 40), spinnerSecond = i(40, 0, 40, 40),
            spinnerThird = i(80, 0, 40, 40), spinnerFourth = i(120, 0, 40, 40),
            spinnerFifth = i(160, 0, 40, 40), spinnerSixth = i(200, 0, 40, 40),
            spinnerSeventh = i(240, 0, 40, 40), spinnerEighth = i(280, 0, 40, 40),
            spinnerNinth = i(320, 0, 40, 40), spinnerTenth = i(360, 0, 40, 40),
            spinnerEleventh = i(400, 0, 40, 40), blank = i(440, 0, 20, 20),
            busyFrame = i(0, 40, 96, 96), busyFrameAlt = i(96, 40, 96, 96),
            smallBusyFrame = i(192, 40, 32, 32), smallBusyFrameAlt = i(224, 40, 32, 32),
            backArrow = i(256, 40, 48, 48), backArrowLit = i(304, 40, 48, 48),
            forwardArrow = i(352, 40, 48, 48), forwardArrowLit = i(400, 40, 48, 48),
            firstArrowNormal = i(0, 136, 48, 48), firstArrowHover = i(48, 136, 48, 48),
            firstArrowPressed = i(96, 136, 48, 48), secondArrowNormal = i(144, 136, 48, 48),
            secondArrowHover = i(192, 136, 48, 48), secondArrowPressed = i(240, 136, 48, 48),
            firstIndicatorNormal = i(288, 136, 48, 48), firstIndicatorLit = i(336, 136, 48, 48),
            secondIndicatorNormal = i(384, 136, 48, 48), secondIndicatorLit = i(432, 136, 48, 48),
            featureIconFirst = i(0, 184, 32, 32), stateIconFirst = i(128, 184, 32, 32),
            extendedIconFirst = i(256, 184, 32, 32), featureIconSecond = i(32, 184, 32, 32),
            stateIconSecond = i(160, 184, 32, 32), extendedIconSecond = i(288, 184, 32, 32),
            featureIconThird = i(64, 184, 32, 32), stateIconThird = i(192, 184, 32, 32),
            extendedIconThird = i(320, 184, 32, 32), featureIconFourth = i(96, 184, 32, 32),
            stateIconFourth = i(224, 184, 32, 32), extendedIconFourth = i(352, 184, 32, 32),
            trackMarker = i(384, 184, 24, 24), playbackBackdrop = i(0, 232, 64, 36),
            popupPrimaryArt = i(0, 268, 160, 90), popupSecondaryArt = i(160, 268, 160, 90),
            popupTertiaryArt = i(320, 268, 160, 90), separator = r(0, 0, 1600, 4),
            trackThumb = r(0, 4, 1320, 24), progressBackground = r(0, 28, 600, 24),
            progressFill = r(0, 52, 600, 24), itemTopLeft = t(480, 0, 20, 20),
            itemTop = t(500, 0, 20, 20), itemTopRight = t(520, 0, 20, 20),
            itemBottomLeft = t(480, 40, 20, 20), itemBottom = t(500, 40, 20, 20),
            itemBottomRight = t(520, 40, 20, 20), panelTopLeft = t(480, 60, 40, 40),
            panelTop = t(520, 60, 40, 40), panelTopRight = t(560, 60, 40, 40),
            panelMiddle = t(520, 100, 40, 40), panelBottomLeft = t(480, 140, 40, 40),
            panelBottomRight = t(560, 140, 40, 40), playbackArrowLeft = v(0, 0, 40, 40),
            playbackArrowRight = v(40, 0, 40, 40), playbackTimelineFill = v(0, 40, 160, 12),
            playbackTimelineBackground = v(0, 52, 160, 12),
            dialogBackground = new LayerFrame("dialog.png", 0, 0, 800, 400),
            wideDialogBackground = new LayerFrame("wide_dialog.png", 0, 0, 1200, 600),
            optionsDialogBackground = new LayerFrame("options_dialog.png", 0, 0, 1000, 500),
            itemPlaceholder = new LayerFrame("placeholder.png", 0, 0, 320, 180);

    private Assets() {
    }

    /** The folder the image files are read from. */
    public static synchronized File getImageFolder() {
        if (imageFolder == null) {
            return new File(Translator.getDiscRoot(), "images");
        }
        return new File(imageFolder);
    }

    /** Reads the images from folder from now on (a skin's images); null goes back to the disc. */
    public static synchronized void setImageFolder(String folder) {
        imageFolder = folder;
        LayerFrame.flush();
    }

    /** A slice (0 left, 1 middle, 2 right) of a button state row (0 normal, 1 hover, 2 pressed). */
    private static LayerFrame b(int state, int slice) {
        return new LayerFrame("buttons.png", slice == 0 ? 0 : slice == 1 ? 24 : 72, state * 96, slice == 1 ? 48 : 24, 96);
    }

    /** A slice (0 left, 1 middle, 2 right, 40 pixels each) of a panel column of panels.png. */
    private static LayerFrame t(int column, int slice, int y, int height) {
        return new LayerFrame("panels.png", column * 120 + slice * 40, y, 40, height);
    }

    private static LayerFrame i(int x, int y, int width, int height) {
        return new LayerFrame("icons.png", x, y, width, height);
    }

    private static LayerFrame p(int x, int y, int width, int height) {
        return new LayerFrame("panels.png", x, y, width, height);
    }

    private static LayerFrame r(int x, int y, int width, int height) {
        return new LayerFrame("bars.png", x, y, width, height);
    }

    private static LayerFrame v(int x, int y, int width, int height) {
        return new LayerFrame("playback.png", x, y, width, height);
    }
}
