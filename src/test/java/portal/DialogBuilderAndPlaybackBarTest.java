/*
 * Paints dialogs from ConfirmDialogBuilder and the three playback bars onto a fresh Page, then
 * checks them through ScreenBuilderTest's snapshot and pixel helpers. The dialog test checks the
 * button count, line wrapping, a focused button pixel and labels taken from a temporary French
 * strings file. A loading screen must repaint exactly once when progress is reported. For each bar
 * class, the named controls must sit at the LayoutSpec positions, paint the expected colours, keep
 * the duration label on screen at the end of the title and leave the page clear once hidden.
 */
package portal;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ConfirmDialogBuilder's dialogs and the three playback bars, painted on a Page. */
public class DialogBuilderAndPlaybackBarTest {
    Page page;
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Runs before the Page is made. The translation test calls it again in finally, so every
        // test starts from what useDisc sets.
        ScreenBuilderTest.useDisc();
        page = new Page();
    }

    /**
     * A new builder each call, using the default screen config, loading layout and colour theme.
     */
    static ConfirmDialogBuilder dialogs() {
        return new ConfirmDialogBuilder(new DefaultScreenConfig(), new DefaultLoadingLayout(), new ColorTheme());
    }

    @Test
    public void confirmDialogsCarryLocalizedLabelsAndWrapTheirText() throws Exception {
        Dialog single = dialogs().createSingleActionDialog();
        single.setMessage("A message that is far too long for one line of the single action dialog box");
        single.setTitle("Title");
        single.show();
        assertEquals(1, single.getButtonCount());
        assertTrue(single.getMessage().getLines().length > 1);
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        // The single button's pixel must be in the focused colour.
        ScreenBuilderTest.assertPixel(image, 920, 653, ScreenBuilderTest.FOCUSED);
        assertTrue("title reads on the panel", ScreenBuilderTest.brightest(image, 600, 360, 720, 50) > 600);

        File folder = temp.getRoot();
        // A strings file named for the "fra" language, written in ISO-8859-1, the encoding of the
        // properties format.
        FileOutputStream out = new FileOutputStream(new File(folder, "strings_fra.properties"));
        out.write("CANCEL_BUTTON=Annuler\nCONTINUE_BUTTON=Continuer\n".getBytes("ISO-8859-1"));
        out.close();
        try {
            Translator.getInstance().load(folder.getPath(), "fra", null);
            Dialog cancel = dialogs().createCancelDialog();
            assertEquals("Annuler", ((Button) cancel.getItems()[0]).getText());
            assertEquals("Continuer", ((Button) cancel.getItems()[1]).getText());
            // An empty second label leaves one button.
            cancel.setButtons("Annuler", "");
            assertEquals(1, cancel.getButtonCount());
        } finally {
            ScreenBuilderTest.useDisc();
        }
    }

    @Test
    public void loadingProgressIsDrawnWhenItIsReported() {
        // A one-element array, because the anonymous Page can only capture a final local but must
        // still count repaints.
        final int[] repaints = new int[1];
        LoadingScreen loading = new LoadingScreen(null, new Page(new java.awt.Container()) {
            public void repaint() {
                repaints[0]++;
            }
        }, 0);
        loading.addProgress(60);
        loading.updateProgress(60);
        // Adding 60 and then reporting 60 must repaint exactly once.
        assertEquals(1, repaints[0]);
    }

    @Test
    public void playbackBarsPairEachNameWithItsWidget() {
        LayoutSpec spec = new DefaultPlaybackSpec();
        int[][] leftArrows = {spec.getPrimaryArrowLeftPosition(), spec.getLeftArrowPosition(),
                spec.getSecondaryArrowLeftPosition()};
        int[][] fills = {spec.getPrimaryTimelineFillPosition(), spec.getTimelineFillPosition(),
                spec.getSecondaryTimelineFillPosition()};
        // Expected ARGB colours, indexed in the same order as the bars: primary overlay,
        // PlaybackBar, secondary overlay.
        int[] arrowColors = {0xffe0e0e0, 0xffe0e0e0, 0xffb0b0b0};
        int[] fillColors = {0xff82c5e0, 0xff82c5e0, 0xffbddbff};
        for (int i = 0; i < 3; i++) {
            // Clears the previous bar's pixels so the checks see only the current bar.
            page.clear();
            ControlGroup bar = i == 0 ? new PlaybackOverlayLayoutPrimary(page, spec, new ColorTheme())
                    : i == 1 ? (ControlGroup) new PlaybackBar(page, spec, new ColorTheme())
                    : new PlaybackOverlayLayoutSecondary(page, spec, new ColorTheme());
            assertEquals(leftArrows[i][0], bar.get("playback_arrow_left_1080").getX());
            assertEquals(fills[i][1], bar.get("playback_timelineFill_1080").getY());
            assertTrue(bar.get("currentTime") instanceof LabelControl);
            // 3,600,000 ms is one hour, shown as 01:00:00.
            bar.setTimes(3600000, 3600000);
            assertEquals("01:00:00", ((LabelControl) bar.get("currentTime")).getText());
            bar.show();
            BufferedImage image = ScreenBuilderTest.snapshot(page);
            ScreenBuilderTest.assertPixel(image, leftArrows[i][0] + 4, leftArrows[i][1] + 4, arrowColors[i]);
            ScreenBuilderTest.assertPixel(image, fills[i][0] + 40, fills[i][1] + 2, fillColors[i]);
            // At the end of the title the duration reads from its timeline's end and ends on screen
            int end = fills[i][0] + ((ProgressSlider) bar.get("duration")).getLength();
            int y = bar.get("duration").getY();
            assertTrue(ScreenBuilderTest.brightest(image, end, y, 20, 26) > 300);
            assertEquals(0, ScreenBuilderTest.brightest(image, end - 20, y, 20, 26)
                    + ScreenBuilderTest.brightest(image, 1910, y, 10, 26));
            bar.hide();
            // After hide the arrow's pixel must be clear again.
            ScreenBuilderTest.assertClear(ScreenBuilderTest.snapshot(page), leftArrows[i][0] + 4, leftArrows[i][1] + 4);
        }
    }
}
