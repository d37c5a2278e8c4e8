/*
 * Writes colour, menu and screen map files and a disc.properties that names them into a temporary
 * folder, loads it through Features, then runs PortalController.loadConfigs. The tests then check
 * which palette, menu config and menu-group classes the controller hands out. The controller is a
 * singleton, so setUp and tearDown reset Features and clear its caches, and tearDown also resets
 * configs, so one test's loaded state never reaches the next. The cases are defaults without
 * paths, colour precedence between maps, a screen map configuring only the groups it names,
 * failing files closing their stream and adding nothing, reset versus cache clearing, and a dialog
 * drawn from loaded values.
 */
package portal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The layout and colour files named in disc.properties, read by PortalController.loadConfigs
 * through the registries, and a confirm dialog drawn from what they give.
 */
public class LayoutConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One controller shared by every test, which is why each test begins and ends by clearing its
     * state.
     */
    private final PortalController controller = PortalController.getInstance();

    @Before
    public void setUp() {
        ScreenBuilderTest.useDisc();
        Features.reset();
        controller.clearCaches();
    }

    @After
    public void tearDown() {
        ScreenBuilderTest.useDisc();
        Features.reset();
        controller.clearCaches();
        controller.resetConfigs();
    }

    private File write(String name, String text) throws IOException {
        // Each file is named after its key in the folder root, so a later call with the same key
        // overwrites it.
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("ISO-8859-1"));
        out.close();
        return file;
    }

    /** disc.properties naming the given files, written to the temp folder. */
    private void disc(String colors, String menus, String screens) throws IOException {
        // config.key=test is always written; the first test reads it back through Config.
        StringBuffer text = new StringBuffer("config.key=test\n");
        String[] keys = {"colorMap", "menuMap", "screenMap"};
        String[] files = {colors, menus, screens};
        for (int index = 0; index < 3; index++) {
            if (files[index] != null) {
                // Forward slashes keep the path free of backslashes, which the properties format
                // treats as escapes.
                String path = write(keys[index], files[index]).getPath().replace('\\', '/');
                // For example, config.screenMap=<folder>/screenMap. A null text writes no line, so
                // that map has no path.
                text.append("config.").append(keys[index]).append('=').append(path).append('\n');
            }
        }
        FileInputStream in = new FileInputStream(write("disc.properties", text.toString()));
        Features.getInstance().load(in);
        in.close();
    }

    /**
     * Checks the eleven groups the controller hands out. Each class name must contain
     * ".Configured" exactly when it also contains the configured word, so "Detail" requires the
     * detail group to be configured and every other group not to be. With null, no group may be
     * configured.
     */
    private void assertDefaults(String configured) {
        Object[] groups = {controller.getLoadingMenu(), controller.getBottomNavMenu(), controller.getChannelMenu(),
                controller.getHelpMenu(), controller.getWarningMenu(), controller.getDetailMenu(),
                controller.getWeatherMenu(), controller.getSortMenu(), controller.getTitleCardMenu(),
                controller.getPlaybackMenu(), controller.getRssMenu()};
        for (int index = 0; index < groups.length; index++) {
            String name = groups[index].getClass().getName();
            // indexOf > 0 works because every name starts with a package prefix, so a match never
            // falls at index 0.
            assertEquals(name, configured != null && name.indexOf(configured) > 0, name.indexOf(".Configured") > 0);
        }
    }

    @Test
    public void withoutPathsEveryGroupGetsItsDefault() throws Exception {
        disc(null, null, null);
        controller.loadConfigs();
        assertEquals("test", Config.getInstance().getKey());
        assertEquals(DefaultScreenConfig.class, controller.getMenuConfig().getClass());
        assertEquals(ColorTheme.class, controller.getConfigMap().getClass());
        assertDefaults(null);

        FileInputStream in = new FileInputStream(write("disc.properties", "config.menuMap=BDMV/menus.properties\n"));
        Features.getInstance().load(in);
        in.close();
        // Clears Config so it reads the new disc.properties, which has only a relative menu map
        // path.
        Config.clear();
        assertEquals("a relative path is on the disc", new File(System.getProperty("bluray.vfs.root"),
                "BDMV/menus.properties").getPath(), Config.getInstance().getMenuMapPath());
    }

    @Test
    public void colourMapFillsThePaletteAndTheMenusTakeIt() throws Exception {
        // The colour map and the menu map both set accent.2. The fourth number of a colour is its
        // alpha, as in 0,0,255,128.
        disc("colorSet.1=255,0,0;0,255,0;0,0,255,128\naccent.1=10,20,30,40\naccent.2=9,9,9\n",
                "dialogButtonStyle=300,310,320;64,66,68\naccent.2=1,2,3\n", null);
        controller.loadConfigs();
        ColorPalette palette = controller.getConfigMap();
        assertArrayEquals(new Color[]{Color.red, Color.green, new Color(0, 0, 255, 128)}, palette.getColorArray1());
        assertEquals(new Color(10, 20, 30, 40), palette.getColor1());
        // The menu map's colour for accent.2 overrides the colour map's.
        assertEquals("the menu map's colour wins", new Color(1, 2, 3), palette.getColor2());
        assertEquals("a slot no map names keeps the theme's", new ColorTheme().getColor4(), palette.getColor4());
        ScreenConfig menus = controller.getMenuConfig();
        // Widths come before the semicolon and heights after it, by index: width 1 is 310, height
        // 2 is 68.
        assertEquals(310, menus.dialogButtonStyle().getWidth(1));
        assertEquals(68, menus.dialogButtonStyle().getHeight(2));
        // The menu map does not name the pager style, so it keeps the default width of 140.
        assertEquals(140, menus.pagerButtonStyle().getWidth(0));
        // Colour and menu maps change no menu group.
        assertDefaults(null);
    }

    @Test
    public void screenMapConfiguresTheGroupsItNamesAndNoOthers() throws Exception {
        disc(null, null, "detail.panelSize=1200,800\ndetail.firstOpacity=0.5\n");
        controller.loadConfigs();
        assertDefaults("Detail");
        assertArrayEquals(new int[]{1200, 800}, controller.getDetailMenu().panelSize());
        assertEquals(0.5f, controller.getDetailMenu().firstOpacity(), 0f);
        // Keys the screen map leaves out keep the default detail layout's values.
        assertArrayEquals(new DefaultDetailLayout().panelPosition(), controller.getDetailMenu().panelPosition());
    }

    @Test
    public void aFileThatFailsToReadThrowsAfterClosingItsStream() throws Exception {
        // Each bad file fails differently: a malformed position after a valid sort line, an
        // unknown group prefix, three numbers for a size, and a key the help group lacks.
        String[] bad = {"sort.titleWidth=500\ndetail.panelPosition=12x0\n", "detial.panelSize=1,2\n",
                "sort.panelSize=1,2,3\n", "help.nothing=1\n"};
        for (int index = 0; index < bad.length; index++) {
            disc(null, null, bad[index]);
            try {
                controller.loadConfigs();
                fail(bad[index]);
            } catch (Exception expected) {
                // The screen map must no longer be open after the failure.
                assertFalse(isOpen(new File(folder.getRoot(), "screenMap")));
            }
            // For the first file, the valid sort line before the bad line must not have been
            // registered.
            assertTrue("a file that fails to read adds nothing",
                    index > 0 || !ScreenConfigRegistry.getInstance().contains("sort"));
            // Clears caches so the next bad file is read from scratch.
            controller.clearCaches();
        }
        disc("accent.1=0,0,0;1,1,1\n", null, null);
        try {
            controller.loadConfigs();
            fail("two colours for one accent");
        } catch (IOException expected) {
        }
    }

    private static boolean isOpen(File file) throws IOException {
        // Linux lists the process's open descriptors as links in /proc/self/fd, and
        // getCanonicalPath resolves each link to its target. Where that directory is absent,
        // listFiles gives null and the method returns false.
        File[] descriptors = new File("/proc/self/fd").listFiles();
        for (int index = 0; descriptors != null && index < descriptors.length; index++) {
            if (descriptors[index].getCanonicalPath().equals(file.getCanonicalPath())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void resetGivesTheDefaultsAgainAndClearingReadsTheFilesAnew() throws Exception {
        disc("accent.1=1,1,1\n", "pagerButtonStyle=150,150,150;50,50,50\n", "sort.titleWidth=500\n");
        controller.loadConfigs();
        assertDefaults("Sort");
        // Reset returns the default classes for every group, the palette and the menu config.
        controller.resetConfigs();
        assertDefaults(null);
        assertEquals(ColorTheme.class, controller.getConfigMap().getClass());
        assertEquals(DefaultScreenConfig.class, controller.getMenuConfig().getClass());

        write("screenMap", "help.panelSize=1000,700\n");
        controller.loadConfigs();
        // After reset, the new help-only file still leaves sort's width at 500, because loads
        // accumulate until the caches are cleared.
        assertEquals("loads add up until cleared", 500, controller.getSortMenu().titleWidth());
        controller.clearCaches();
        controller.loadConfigs();
        // After clearing, only the groups the current file names are configured.
        assertDefaults("Help");
        assertArrayEquals(new int[]{1000, 700}, controller.getHelpMenu().panelSize());
    }

    @Test
    public void aDialogDrawnAfterLoadingTakesTheConfiguredPositionsAndColours() throws Exception {
        // Accents 15 and 23 are magenta, which the title and detail checks look for. The screen
        // map sets the background at 100,100 and the buttons at 140,400 and 500,400.
        disc("accent.15=255,0,255\naccent.23=255,0,255\naccent.24=0,255,0\n", null,
                "loading.getBackgroundPosition=100,100\nloading.getTitlePosition=140,120\n"
                + "loading.getFirstDetailPosition=140,220\nloading.getLeftButtonPosition=140,400\n"
                + "loading.getRightButtonPosition=500,400\n");
        controller.loadConfigs();
        Page page = new Page();
        Dialog dialog = new ConfirmDialogBuilder(controller.getMenuConfig(), controller.getLoadingMenu(),
                controller.getConfigMap()).createDualActionDialog();
        dialog.setTitle("Configured");
        dialog.setMessage("A first detail long enough to need a second line in its label");
        dialog.show();
        BufferedImage image = ScreenBuilderTest.snapshot(page);
        assertEquals("Cancel", ((Button) dialog.getItems()[0]).getText());
        assertEquals("Continue", ((Button) dialog.getItems()[1]).getText());
        assertTrue(dialog.getMessage().getAllLines().length > 1);
        // The test expects a scroll of one line to succeed on the wrapped message.
        assertTrue(dialog.scroll(1));
        // 110,110 lies just inside the background placed at 100,100, while 1300,700 must be
        // unpainted.
        ScreenBuilderTest.assertPixel(image, 110, 110, ScreenBuilderTest.DIALOG);
        ScreenBuilderTest.assertPixel(image, 1300, 700, 0);
        // The left button at 140,400 is focused and the right one at 500,400 is not.
        ScreenBuilderTest.assertPixel(image, 240, 403, ScreenBuilderTest.FOCUSED);
        ScreenBuilderTest.assertPixel(image, 600, 403, ScreenBuilderTest.NORMAL);
        assertTrue("title in accent 15", magenta(image, 140, 120, 720, 50) > 20);
        assertTrue("detail in accent 23", magenta(image, 140, 220, 720, 70) > 20);
    }

    /**
     * Counts pixels that exactly equal opaque magenta, the 255,0,255 of accents 15 and 23. The
     * rectangle must lie inside the image, or getRGB throws.
     */
    private static int magenta(BufferedImage image, int x, int y, int w, int h) {
        int count = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                count += image.getRGB(i, j) == 0xffff00ff ? 1 : 0;
            }
        }
        return count;
    }
}
