/*
 * Checks widget rules at the pixel and string level: how TextWidget wraps, cuts with an ellipsis
 * and scrolls within 120 pixels, how Button picks slice frames by state and sizes itself with
 * padding, how nine-patch and three-part sprites keep their corners and stretch their middles, and
 * how Translator falls back to English. Test images come from blocks: one 30x30 picture cut into
 * nine 10x10 frames, each filled with its own opaque colour, so a probed pixel shows which frame
 * was drawn there.
 */
package portal;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

/** Rules of the widgets: text wrapping and cutting, button states, slicing, strings. */
public class WidgetRulesTest {
    static final Font FONT = new Font("SansSerif", Font.PLAIN, 20);

    /** Nine 10-pixel frames of one image, frame i coloured block(i). */
    static LayerFrame[] blocks() {
        BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        LayerFrame[] frames = new LayerFrame[9];
        for (int i = 0; i < 9; i++) {
            g.setColor(new Color(block(i), true));
            // Frame i sits at column i % 3 and row i / 3; frame 5, for example, starts at 20,10.
            g.fillRect(i % 3 * 10, i / 3 * 10, 10, 10);
            frames[i] = new LayerFrame(image, i % 3 * 10, i / 3 * 10, 10, 10);
        }
        g.dispose();
        return frames;
    }

    static int block(int i) {
        // Gives 0xff000010 for frame 0 up to 0xff000090 for frame 8: all opaque and all different,
        // so the equality checks need no tolerance.
        return 0xff000000 + 0x10 * (i + 1);
    }

    static BufferedImage paint(Sprite sprite) {
        // The image takes the sprite's own size, so probing past its width or height throws.
        BufferedImage out = new BufferedImage(sprite.getWidth(), sprite.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        sprite.draw(g, 0, 0);
        g.dispose();
        return out;
    }

    @Test
    public void textWrapsCutsWithEllipsisAndScrolls() {
        TextWidget text = new TextWidget(null, FONT, Color.white, "one two three four five six seven eight nine ten",
                0, 0, 120, 0, 1);
        // Without wrapping, the long sentence stays a single line.
        assertEquals(1, text.getLines().length);
        text.setEllipsis(true);
        assertTrue(text.getLines()[0].endsWith(TextWidget.ELLIPSIS));
        // Even with the ellipsis added, the cut line measures at most 120 pixels.
        assertTrue(TextWidget.metrics(FONT).stringWidth(text.getLines()[0]) <= 120);
        text.setWrap(true);
        String[] all = text.getAllLines();
        assertTrue(all.length > 2 && TextWidget.metrics(FONT).stringWidth(all[1]) <= 120);
        text.setMaxLines(2);
        String[] shown = text.getLines();
        assertEquals(2, shown.length);
        assertEquals(all[0], shown[0]);
        // A limit of 2 lines leaves the first wrapped line unchanged and cuts the second with an
        // ellipsis.
        assertTrue(shown[1].endsWith(TextWidget.ELLIPSIS));
        text.setEllipsis(false);
        // Turning the ellipsis off shows the second wrapped line whole.
        assertEquals(all[1], text.getLines()[1]);
        text.setScrollable(true);
        assertTrue(text.scroll(1));
        assertEquals(all[1], text.getLines()[0]);
        // scroll(100) still returns true but stops at the end: the last line becomes the second
        // one shown, and no further scroll is possible.
        assertTrue(text.scroll(100));
        assertFalse(text.canScroll(1));
        assertEquals(all[all.length - 1], text.getLines()[1]);
        TextWidget word = new TextWidget(null, FONT, Color.white, "abcdefghijklmnopqrstuvwxyz", 0, 0, 60, 0, 1);
        word.setWrap(true);
        // A 26-letter word with no spaces in 60 pixels still breaks into more than two lines, so
        // wrapping splits inside words when it has to.
        assertTrue(word.getAllLines().length > 2);
    }

    @Test
    public void buttonDrawsItsStateWithCapsKept() {
        LayerFrame[] f = blocks();
        // One row per state (normal, focused, pressed, in the order setState uses them below),
        // with left, middle and right slices in the columns.
        LayerFrame[][] frames = {{f[0], f[1], f[2]}, {f[3], f[4], f[5]}, {f[6], f[7], f[8]}};
        Page page = new Page();
        Button button = new Button(page, frames, 100, 100, new int[]{80, 90, 80}, new int[]{20, 20, 20}, "",
                FONT, new Color[]{Color.white}, 1);
        button.setVisible(true);
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        assertEquals(block(0), image.getRGB(105, 110));
        assertEquals(block(1), image.getRGB(140, 110));
        assertEquals(block(2), image.getRGB(175, 110));
        // At normal width 80 starting at x 100, the caps sit at 105 and 175 and the middle
        // stretches across 140; 181 is past the right edge, so it stays transparent.
        assertEquals(0, image.getRGB(181, 110));
        button.setState(Control2.FOCUSED);
        image = ScreenBuilderTest.snapshot(page);
        assertEquals(block(4), image.getRGB(140, 110));
        // Focused width 90 moves the right cap out to 185.
        assertEquals(block(5), image.getRGB(185, 110));
        button.setState(Control2.PRESSED);
        assertEquals(block(7), ScreenBuilderTest.snapshot(page).getRGB(140, 110));
        button.setText("Wide");
        button.setPadding(5);
        button.setPaddedStates(new boolean[]{true, true, true});
        assertEquals(30 + TextWidget.metrics(FONT).stringWidth("Wide"), button.getWidth());
        WidgetGroup group = new TopMenu(page, new Control2[]{button}, new Arrow[0], new ImageWidget[0]);
        group.show();
        // Showing the group focuses its first selectable button.
        assertEquals(Control2.FOCUSED, button.getState());
        // press returns the index of the focused button, 0, and leaves that button pressed.
        assertEquals(0, group.press());
        assertEquals(Control2.PRESSED, button.getState());
        button.setSelectable(false);
        // With the only button unselectable, moveFocus(1) has nowhere to go and returns false.
        assertFalse(group.moveFocus(1));
    }

    @Test
    public void slicesKeepCornersAndStretchMiddles() {
        ScreenBuilder builder = ScreenBuilderTest.builder();
        LayerFrame[] f = blocks();
        BufferedImage nine = paint(builder.createNinePatchSprite(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                100, 80));
        // Each probe is x, y and the expected frame. Corners keep their 10 pixels and edges
        // stretch between them, so in a 100x80 patch the right column starts at 90 and the bottom
        // row at 70.
        int[][] probes = {{0, 0, 0}, {9, 9, 0}, {10, 0, 1}, {89, 9, 1}, {90, 0, 2}, {0, 10, 3}, {50, 40, 4},
                {99, 69, 5}, {0, 70, 6}, {50, 79, 7}, {99, 79, 8}};
        for (int i = 0; i < probes.length; i++) {
            assertEquals("probe " + i, block(probes[i][2]), nine.getRGB(probes[i][0], probes[i][1]));
        }
        BufferedImage three = paint(builder.createTripleSprite(f[0], f[1], f[2], 200, 10));
        assertEquals(block(0), three.getRGB(9, 5));
        assertEquals(block(1), three.getRGB(100, 5));
        // The three-part sprite keeps 10-pixel ends and stretches the middle across 200.
        assertEquals(block(2), three.getRGB(190, 5));

        BackgroundLayer layer = new BackgroundLayoutBuilder(new DefaultScreenConfig(), new DefaultBottomNavMetrics(),
                new DefaultChannelCache(), new DefaultDetailLayout(), new DefaultHelpLoader(), new DefaultPlaybackSpec(),
                new DefaultColorMap(), new DefaultSortMenu(), new DefaultTitleCardMenu(), new DefaultWarningConfig(),
                new DefaultWeatherMetrics(), new ColorTheme()).createNinePatchSprite(f[0], f[1], f[2], f[3], f[4], f[5],
                f[6], f[7], f[8], 1920, 1080);
        BufferedImage background = paint(layer);
        assertEquals(block(4), background.getRGB(960, 799));
        // In the background builder's nine-patch the bottom row starts at y 800, so in a
        // 1080-pixel frame it is 280 pixels tall rather than 10.
        assertEquals(block(7), background.getRGB(960, 800));
        assertEquals(block(3), background.getRGB(5, 799));
        assertEquals(block(8), background.getRGB(1915, 1079));
    }

    @Test
    public void stringTableFallsBackToEnglishAndFormats() {
        ScreenBuilderTest.useDisc();
        Translator table = new Translator();
        table.load(Translator.getDiscRoot(), "deu", "xyz");
        // Asking for deu with fallback xyz still ends up in English.
        assertEquals("eng", table.getLanguage());
        assertEquals("This download needs 30 bytes but only 12 bytes are free.",
                table.format("INSUFFICENT_DISC_SPACE_ERROR_MESSAGE", new String[]{"30", "12"}));
        // A missing key comes back as the key itself.
        assertEquals("NO_SUCH_KEY", Strings.getInstance().getString("NO_SUCH_KEY"));
        table.load(new File("no-such-folder").getPath(), "eng", null);
        // After loading from a folder that does not exist, CANCEL_BUTTON still reads Cancel.
        assertEquals("Cancel", table.getString("CANCEL_BUTTON"));
    }
}
