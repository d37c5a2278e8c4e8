/*
 * Builds each kind of screen through one ScreenBuilder wired to the default layout, metric and
 * colour objects, then shows it on a fresh Page. It paints the page into a 1920x1080 ARGB image
 * and probes single pixels or brightness sums to check where panels and buttons land and which one
 * is focused. setUp first points the asset and string loaders at the disc folder, so every test
 * starts from the same art and English strings whatever ran before. The static helpers builder,
 * snapshot and assertPixel are also used by WidgetRulesTest. Tests that show several screens call
 * page.clear between them so earlier widgets do not reach later probes.
 */
package portal;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/** Screens built by ScreenBuilder from the default layouts and palette, painted on a Page. */
public class ScreenBuilderTest {
    /**
     * Expected ARGB values, compared through assertPixel, which allows a difference of up to 8 in
     * each channel, alpha included.
     */
    static final int NORMAL = 0xff2a3550;
    static final int FOCUSED = 0xff3a6ab0;
    static final int DIALOG = 0xf0222a40;
    /**
     * Both are recreated before each test, so no widgets or focus carry over between tests.
     */
    Page page;
    ScreenBuilder builder;

    /**
     * Every dependency is a fresh default object, so each call gives an independent builder;
     * WidgetRulesTest passes the same set, in the same order, to BackgroundLayoutBuilder.
     */
    static ScreenBuilder builder() {
        return new ScreenBuilder(new DefaultScreenConfig(), new DefaultBottomNavMetrics(), new DefaultChannelCache(),
                new DefaultDetailLayout(), new DefaultHelpLoader(), new DefaultPlaybackSpec(), new DefaultColorMap(),
                new DefaultSortMenu(), new DefaultTitleCardMenu(), new DefaultWarningConfig(),
                new DefaultWeatherMetrics(), new ColorTheme());
    }

    /** The pixel colour within 8 of each channel, or fails. */
    static void assertPixel(BufferedImage image, int x, int y, int argb) {
        int p = image.getRGB(x, y);
        // Compares the bytes at shifts 0, 8, 16 and 24 (blue, green, red, alpha) one at a time,
        // unsigned because of >>>. For example, 0xff2a3550 against a pixel of 0xff2d3350 passes,
        // because red differs by 3 and green by 2.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue("pixel " + x + "," + y + " is " + Integer.toHexString(p) + " not " + Integer.toHexString(argb),
                    Math.abs((p >>> shift & 255) - (argb >>> shift & 255)) <= 8);
        }
    }

    /** The page painted into a 1920x1080 image. */
    static BufferedImage snapshot(Page page) {
        // TYPE_INT_ARGB starts fully transparent, so assertClear can tell unpainted pixels from
        // painted ones; probes outside 1920x1080 make getRGB throw.
        BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        page.paint(g);
        g.dispose();
        return image;
    }

    /** The largest red + green + blue of the pixels in the rectangle. */
    static int brightest(BufferedImage image, int x, int y, int w, int h) {
        // Starts at 0, so a rectangle with nothing painted in it returns 0.
        int max = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                int p = image.getRGB(i, j);
                // Sums red, green and blue and ignores alpha, giving 0 to 765; a white pixel
                // scores 765.
                max = Math.max(max, (p >> 16 & 255) + (p >> 8 & 255) + (p & 255));
            }
        }
        return max;
    }

    static void assertClear(BufferedImage image, int x, int y) {
        // Needs the alpha byte to be exactly zero, with no tolerance, so any drawing at that point
        // fails it.
        assertEquals("pixel " + x + "," + y, 0, image.getRGB(x, y) >>> 24);
    }

    /** Reads art and strings from the repository's disc folder, whatever other tests set. */
    static void useDisc() {
        // The path is resolved against the working directory, so the tests have to run from the
        // repository root for the disc folder to be found.
        System.setProperty("bluray.vfs.root", new java.io.File("disc").getAbsolutePath());
        Assets.setImageFolder(null);
        // Loads English into the shared Translator instance, which is where the button labels
        // checked below come from.
        Translator.getInstance().load(Translator.getDiscRoot(), "eng", null);
    }

    @Before
    public void setUp() {
        // Runs before the builder is created, so strings and art are in place before any screen is
        // built.
        useDisc();
        page = new Page();
        builder = builder();
    }

    @Test
    public void topMenuShowsFocusedFirstButtonAndLeavesOutSort() {
        // With true, the first button is focused as soon as the menu is shown; the probes on row
        // 992 at x 150, 430 and 710 hit the first three button faces.
        builder.createTopMenu(true).show();
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 150, 992, FOCUSED);
        assertPixel(image, 430, 992, NORMAL);
        assertPixel(image, 710, 992, NORMAL);
        page.clear();
        // With false the menu has three items and nothing is drawn at x 430, while x 710 still
        // shows a button, so the left-out entry leaves a gap instead of shifting the others left.
        TopMenu menu = builder.createTopMenu(false);
        menu.show();
        image = ScreenBuilderTest.snapshot(page);
        assertEquals(3, menu.getItems().length);
        assertClear(image, 430, 992);
        assertPixel(image, 710, 992, NORMAL);
        assertPixel(image, 1000, 973, 0xff8090b0);
    }

    @Test
    public void dialogsDrawBackgroundAndButtonsWhereTheLayoutPutsThem() {
        // Row i belongs to the factory picked at index i in the loop (0 confirm, 1 dual-label
        // confirm, 2 options confirm, 3 cancel, 4 dual-label cancel, 5 options cancel), and
        // firstButtons and firstLabels use the same indexing.
        int[][] corners = {{560, 340}, {360, 240}, {460, 290}, {560, 340}, {360, 240}, {460, 290}};
        int[][] firstButtons = {{640, 650}, {600, 750}, {640, 700}, {820, 650}, {820, 750}, {820, 700}};
        String[] firstLabels = {"Cancel", "Cancel", "Continue", "Cancel", "Cancel", "Cancel"};
        for (int i = 0; i < 6; i++) {
            page.clear();
            Dialog dialog = i == 0 ? builder.createConfirmDialog() : i == 1 ? builder.createDualLabelConfirmDialog()
                    : i == 2 ? builder.createOptionsConfirmDialog() : i == 3 ? builder.createCancelDialog()
                    : i == 4 ? builder.createDualLabelCancelDialog() : builder.createOptionsCancelDialog();
            dialog.show();
            BufferedImage image = ScreenBuilderTest.snapshot(page);
            // The probes sit 10 pixels inside the dialog's corner and 100 right, 3 down from the
            // first button's corner; for the confirm dialog these are 570,350 and 740,653.
            assertPixel(image, corners[i][0] + 10, corners[i][1] + 10, DIALOG);
            assertPixel(image, firstButtons[i][0] + 100, firstButtons[i][1] + 3, FOCUSED);
            assertEquals(firstLabels[i], ((Button) dialog.getItems()[0]).getText());
            // The three confirm variants have two buttons and the three cancel variants have one,
            // which is why i < 3 selects 2.
            assertEquals(i < 3 ? 2 : 1, dialog.getButtonCount());
            dialog.hide();
            // After hide, the same corner probe has to find no paint, so hiding really removes the
            // background from the page.
            assertClear(ScreenBuilderTest.snapshot(page), corners[i][0] + 10, corners[i][1] + 10);
        }
        page.clear();
        builder.createResumePrompt().show();
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        // The prompt's backdrop reaches pixel 10,10; its left button at x 740 is focused and the
        // right one at 1100 is not.
        assertPixel(image, 10, 10, 0xcc000000);
        assertPixel(image, 740, 653, FOCUSED);
        assertPixel(image, 1100, 653, NORMAL);
    }

    @Test
    public void helpSortAndDetailScreensFillTheirPanels() {
        HelpMenu help = builder.createHelpMenu(false, true);
        help.setTopics(new String[]{"overview", "sort", "downloading", "storage"});
        help.show();
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        // The item labels come from the English string table, not from the topic keys passed in.
        assertEquals("RSS Feeds", ((Button) help.getItems()[1]).getText());
        assertEquals("Downloading", ((Button) help.getItems()[2]).getText());
        // Four topics give five items, one more than setTopics received.
        assertEquals(5, help.getItems().length);
        // 1919,1079 is the last pixel of the snapshot, so this shows that the backdrop reaches the
        // far corner of the frame.
        assertPixel(image, 1919, 1079, 0xcc000000);
        assertPixel(image, 165, 500, 0xfc4c5b7a);
        page.clear();
        SortMenu sort = builder.createSortMenu();
        sort.show();
        assertEquals("Newest Release First", ((Button) sort.getItems()[0]).getText());
        // toggle(0) returns 1 and relabels the same item in place, from newest first to oldest
        // first.
        assertEquals(1, sort.toggle(0));
        assertEquals("Oldest Release First", ((Button) sort.getItems()[0]).getText());
        assertPixel(ScreenBuilderTest.snapshot(page), 600, 400, 0xf92b364f);
        page.clear();
        // The detail page is not shown; only its button count is checked.
        assertEquals(2, builder.createDetailPage(false).getButtons().length);
    }

    @Test
    public void positionChoicesFollowCountListStateAndMode() {
        // slots holds the default channel layout's positions; each expected array below lists the
        // slots that a given count selects.
        int[][] slots = new DefaultChannelCache().getButtonPositions();
        assertArrayEquals(new int[][]{slots[0]}, builder.getButtonPositions(1));
        assertArrayEquals(new int[][]{slots[0], slots[1], slots[6]}, builder.getButtonPositions(3));
        assertArrayEquals(slots, builder.getButtonPositions(7));
        // The pattern is not a simple prefix: 1 gives slot 0, 3 gives slots 0, 1 and 6, 7 gives
        // every slot, and 2 gives the five slots 0, 1, 2, 5 and 6.
        assertArrayEquals(new int[][]{slots[0], slots[1], slots[2], slots[5], slots[6]}, builder.getButtonPositions(2));
        assertEquals(3, builder.getButtonWidths(3).length);
        assertEquals(2, builder.getPopupPositions(2).length);
        ColorMap map = new DefaultColorMap();
        assertArrayEquals(new int[][]{map.centerPlaybackPosition()}, builder.getPlaybackPositions(1));
        // For playback, 1 gives only the centre position and 2 gives left, centre and right, all
        // taken from the colour map.
        assertArrayEquals(new int[][]{map.leftPlaybackPosition(), map.centerPlaybackPosition(),
                map.rightPlaybackPosition()}, builder.getPlaybackPositions(2));

        // The panel is shown first, so the list positions and alphas below are read while it is on
        // the page.
        builder.createBrowsePanel().show();
        int[][] list = new DefaultTitleCardMenu().listPositions();
        // The list positions are offset into the title card list: entry 2 for argument 2 equals
        // list entry 4.
        assertArrayEquals(list[4], builder.getListPositions(2)[2]);
        assertEquals(3, builder.getListAlphas(3).length);
        // Only a non-zero alpha is needed 100 pixels inside list slot 3, so any drawing there
        // passes.
        assertTrue(ScreenBuilderTest.snapshot(page).getRGB(list[3][0] + 100, list[3][1] + 100) >>> 24 > 0);
    }

    @Test
    public void playbackScreenShowsGuideAndScalesToResolution() {
        PlaybackScreen screen = builder.createPlaybackScreen();
        screen.load("Feature");
        // Progress 900000 of 1800000 is half; it is set before show, so the first paint already
        // includes it.
        screen.setProgress(900000, 1800000);
        screen.show();
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 170, 950, 0xffffffff);
        assertPixel(image, 1700, 950, 0xcc000000);
        screen.setResolution(720);
        // At 720 lines everything scales by 720/1080 = 2/3, and with integer division 170,950
        // becomes 113,633.
        assertPixel(ScreenBuilderTest.snapshot(page), 170 * 2 / 3, 950 * 2 / 3, 0xffffffff);
        screen.hideGuide();
        // hideGuide clears the guide at the scaled point without hiding the screen, since
        // showGuide brings it back later.
        assertClear(ScreenBuilderTest.snapshot(page), 170 * 2 / 3, 950 * 2 / 3);
        screen.setResolution(1080);
        screen.showGuide();
        assertPixel(ScreenBuilderTest.snapshot(page), 170, 950, 0xffffffff);
        screen.hide();
        // hide removes the whole screen, guide included.
        assertClear(ScreenBuilderTest.snapshot(page), 170, 950);
    }

    @Test
    public void otherFactoriesDrawWhereTheirLayoutsSay() {
        PopupMenu popup = builder.createPopupMenu();
        popup.show();
        assertPixel(ScreenBuilderTest.snapshot(page), 130, 670, 0xff305080);
        // After setLook(2) the right-hand spot at x 1410 takes the colour and the left spot at 130
        // changes to 0x99000000.
        popup.setLook(2);
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 1410, 670, 0xff603050);
        assertPixel(image, 130, 670, 0x99000000);
        page.clear();
        builder.createBrowseGridPanel().show();
        assertPixel(ScreenBuilderTest.snapshot(page), 80 + 340 + 100, 340, 0xff50505c);
        page.clear();
        ExtendedDetailPage extended = builder.createExtendedDetailPage();
        extended.setProgress(0, 50);
        // With value 50, and the bar running from x 200 to 1720 as the comment below says, the
        // fill ends near 200 + 760 = 960, between the probes at 300 and 1500.
        extended.show();
        image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 300, 810, 0xff82c5e0);
        assertPixel(image, 1500, 810, 0xff222668);
        // 100% reads on the panel and ends inside the bar (x 200 to 1720)
        extended.setProgress(2, 100);
        image = ScreenBuilderTest.snapshot(page);
        // Brightest over x 1600 to 1719 must pass 600, so something bright is drawn just inside
        // the bar's right end.
        assertTrue(brightest(image, 1600, 832, 120, 24) > 600);
        // Over x 1720 to 1759 it must stay under 300, so nothing bright spills past the bar.
        assertTrue(brightest(image, 1720, 832, 40, 24) < 300);
        page.clear();
        builder.createPageSelector().show();
        image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 270, 563, FOCUSED);
        assertPixel(image, 1590, 563, NORMAL);
        page.clear();
        builder.createMessageDialog("Hi", 660, 500).setVisible(true);
        builder.createChoiceButton("Choice", 300, 60).setVisible(true);
        // This button is never made visible, yet the probe at 150,103 expects its colour, so
        // createLabelButton shows it by itself.
        builder.createLabelButton("Label", 100, 100);
        image = ScreenBuilderTest.snapshot(page);
        assertPixel(image, 710, 505, 0xe0404a5a);
        assertPixel(image, 200, 3, NORMAL);
        assertPixel(image, 150, 103, NORMAL);
    }
}
