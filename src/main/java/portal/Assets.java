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

    public static final LayerFrame labelNormalLeft = b(0), labelNormalCenter = b(1),
            labelNormalRight = b(2), labelHoverLeft = b(3), labelHoverCenter = b(4),
            labelHoverRight = b(5), labelPressedLeft = b(6), labelPressedCenter = b(7),
            labelPressedRight = b(8);
    public static final LayerFrame dialogNormalLeft = b(0), dialogNormalCenter = b(1),
            dialogNormalRight = b(2), dialogHoverLeft = b(3), dialogHoverCenter = b(4),
            dialogHoverRight = b(5), dialogPressedLeft = b(6), dialogPressedCenter = b(7),
            dialogPressedRight = b(8);
    public static final LayerFrame wideNormalLeft = b(0), wideNormalCenter = b(1),
            wideNormalRight = b(2), wideHoverLeft = b(3), wideHoverCenter = b(4),
            wideHoverRight = b(5), widePressedLeft = b(6), widePressedCenter = b(7),
            widePressedRight = b(8);
    public static final LayerFrame optionsNormalLeft = b(0), optionsNormalCenter = b(1),
            optionsNormalRight = b(2), optionsHoverLeft = b(3), optionsHoverCenter = b(4),
            optionsHoverRight = b(5), optionsPressedLeft = b(6), optionsPressedCenter = b(7),
            optionsPressedRight = b(8);
    public static final LayerFrame enterNormalLeft = b(0), enterNormalCenter = b(1),
            enterNormalRight = b(2), enterHoverLeft = b(3), enterHoverCenter = b(4),
            enterHoverRight = b(5), enterPressedLeft = b(6), enterPressedCenter = b(7),
            enterPressedRight = b(8);
    public static final LayerFrame topNormalLeft = b(0), topNormalCenter = b(1),
            topNormalRight = b(2), topHoverLeft = b(3), topHoverCenter = b(4), topHoverRight = b(5),
            topPressedLeft = b(6), topPressedCenter = b(7), topPressedRight = b(8);
    public static final LayerFrame helpTabNormalLeft = b(0), helpTabNormalCenter = b(1),
            helpTabNormalRight = b(2), helpTabHoverLeft = b(3), helpTabHoverCenter = b(4),
            helpTabHoverRight = b(5), helpTabPressedLeft = b(6), helpTabPressedCenter = b(7),
            helpTabPressedRight = b(8);
    public static final LayerFrame helpCloseNormalLeft = b(0), helpCloseNormalCenter = b(1),
            helpCloseNormalRight = b(2), helpCloseHoverLeft = b(3), helpCloseHoverCenter = b(4),
            helpCloseHoverRight = b(5), helpClosePressedLeft = b(6), helpClosePressedCenter = b(7),
            helpClosePressedRight = b(8);
    public static final LayerFrame sortNormalLeft = b(0), sortNormalCenter = b(1),
            sortNormalRight = b(2), sortHoverLeft = b(3), sortHoverCenter = b(4),
            sortHoverRight = b(5), sortPressedLeft = b(6), sortPressedCenter = b(7),
            sortPressedRight = b(8);
    public static final LayerFrame sortCloseNormalLeft = b(0), sortCloseNormalCenter = b(1),
            sortCloseNormalRight = b(2), sortCloseHoverLeft = b(3), sortCloseHoverCenter = b(4),
            sortCloseHoverRight = b(5), sortClosePressedLeft = b(6), sortClosePressedCenter = b(7),
            sortClosePressedRight = b(8);
    public static final LayerFrame popupPrimaryNormalLeft = b(0), popupPrimaryNormalCenter = b(1),
            popupPrimaryNormalRight = b(2), popupPrimaryHoverLeft = b(3),
            popupPrimaryHoverCenter = b(4), popupPrimaryHoverRight = b(5),
            popupPrimaryPressedLeft = b(6), popupPrimaryPressedCenter = b(7),
            popupPrimaryPressedRight = b(8);
    public static final LayerFrame popupSecondaryNormalLeft = b(0),
            popupSecondaryNormalCenter = b(1), popupSecondaryNormalRight = b(2),
            popupSecondaryHoverLeft = b(3), popupSecondaryHoverCenter = b(4),
            popupSecondaryHoverRight = b(5), popupSecondaryPressedLeft = b(6),
            popupSecondaryPressedCenter = b(7), popupSecondaryPressedRight = b(8);
    public static final LayerFrame popupTertiaryNormalLeft = b(0), popupTertiaryNormalCenter = b(1),
            popupTertiaryNormalRight = b(2), popupTertiaryHoverLeft = b(3),
            popupTertiaryHoverCenter = b(4), popupTertiaryHoverRight = b(5),
            popupTertiaryPressedLeft = b(6), popupTertiaryPressedCenter = b(7),
            popupTertiaryPressedRight = b(8);
    public static final LayerFrame detailNormalLeft = b(0), detailNormalCenter = b(1),
            detailNormalRight = b(2), detailHoverLeft = b(3), detailHoverCenter = b(4),
            detailHoverRight = b(5), detailPressedLeft = b(6), detailPressedCenter = b(7),
            detailPressedRight = b(8);
    public static final LayerFrame choiceNormalLeft = b(0), choiceNormalCenter = b(1),
            choiceNormalRight = b(2), choiceHoverLeft = b(3), choiceHoverCenter = b(4),
            choiceHoverRight = b(5), choicePressedLeft = b(6), choicePressedCenter = b(7),
            choicePressedRight = b(8);
    public static final LayerFrame buttonNormalLeft = b(0), buttonNormalMiddle = b(1),
            buttonNormalRight = b(2), buttonFocusedLeft = b(3), buttonFocusedMiddle = b(4),
            buttonFocusedRight = b(5), buttonPressedLeft = b(6), buttonPressedMiddle = b(7),
            buttonPressedRight = b(8);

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

    /** Slice n % 3 (0 left, 1 middle, 2 right) of state row n / 3 (0 normal, 1 hover, 2 pressed). */
    private static LayerFrame b(int n) {
        int slice = n % 3;
        return new LayerFrame("buttons.png", slice == 0 ? 0 : slice == 1 ? 24 : 72, n / 3 * 96, slice == 1 ? 48 : 24, 96);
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
