/*
 * Starts the whole portal once per class against a local PortalServer and a temporary copy of the
 * disc, then drives it with key presses and checks menus, playback and saved state. start writes
 * an eight-item catalogue and patches disc.properties with the server URL. It then points the disc
 * and binding unit roots at temporary folders, sets the title register, and waits until the
 * channels menu is current. home resets to that menu before each test. press and the await checks
 * synchronise with the app thread, so each assertion sees the state after the key has been
 * handled.
 */
package portal;

import static org.junit.Assert.*;
import static portal.ScreenHarness.*;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bdplayer.Remote;
import platform.RegisterBank;
import portalserver.PortalServer;

/**
 * Browse and play in the running portal: PortalXlet started on title 65 of a copy of the disc
 * whose server is a PortalServer on port 0 with a catalogue made here (seven trailers, one
 * featurette), driven by the remote's keys.
 */
public class BrowseAndPlayTest {
    /**
     * Item ids are this prefix plus a two-digit number, so id(3) ends in 03 and id(10) ends in 10.
     */
    static final String GUID = "0a1b2c3d-0000-0000-0000-0000000010";
    static PortalServer server;
    static PortalXlet xlet;
    static PortalController c;
    static Navigator nav;
    static File bu;
    /**
     * Copied before start changes any system properties, so that stop can put them all back.
     */
    static Properties saved = (Properties) System.getProperties().clone();

    static String id(int i) {
        return GUID + (i < 10 ? "0" : "") + i;
    }

    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Path dir = temp.getRoot().toPath();
        // Items 1 to 7 are trailers of type 1 and item 8 is a featurette of type 2. Item 4 is
        // titled Title 9, so a title sort has a distinct first entry. Items 1 and 8 are 720 high
        // and the rest 1080, and item i plays playlist 200 + i.
        StringBuffer cat = new StringBuffer("<catalogue session=\"S1\" terminal=\"T1\">");
        for (int i = 1; i <= 8; i++) {
            cat.append("<item contentId=\"" + id(i) + "\" type=\"" + (i == 8 ? 2 : 1) + "\" kind=\""
                    + (i == 8 ? "Featurette" : "Trailer") + "\" rating=\"1\" title=\"Title " + (i == 4 ? 9 : i) + "\" subtitle=\"Sub "
                    + i + "\" description=\"About " + i + "\" image=\"images/x.png\" playable=\"true\" stream=\"true\" playlist=\""
                    + (200 + i) + "\" height=\"" + (i == 1 || i == 8 ? 720 : 1080) + "\">"
                    + "<chunk length=\"3000\"/><chunk length=\"2000\"/></item>");
        }
        // Gives items 1 to 3 the launch states available, downloadable and unavailable, which the
        // GUID and play tests rely on.
        cat.append("<launch contentId=\"" + id(1) + "\" state=\"available\"/><launch contentId=\"" + id(2)
                + "\" state=\"downloadable\"/><launch contentId=\"" + id(3) + "\" state=\"unavailable\"/></catalogue>");
        File catalogue = dir.resolve("catalogue.xml").toFile();
        Files.write(catalogue.toPath(), cat.toString().getBytes("UTF-8"));
        // Port 0 lets the system choose a free port; getUrl then gives the address written into
        // the disc settings.
        server = new PortalServer(0, catalogue);
        server.start();
        Path disc = dir.resolve("disc");
        copy(new File("disc"), disc.toFile());
        // Every item's image names x.png, which is made here from the disc's placeholder.
        copy(new File("disc/BDMV/JAR/99999/images/placeholder.png"), disc.resolve("BDMV/JAR/99999/images/x.png").toFile());
        File props = disc.resolve("BDMV/JAR/99999/disc.properties").toFile();
        Properties settings = new Properties();
        InputStream in = Files.newInputStream(props.toPath());
        settings.load(in);
        in.close();
        settings.setProperty("server.url", server.getUrl());
        settings.setProperty("media.enabled", "true");
        OutputStream out = new FileOutputStream(props);
        settings.store(out, null);
        out.close();
        bu = dir.resolve("bu").toFile();
        bu.mkdirs();
        // Set before the xlet starts, so disc reads go to the copy and binding unit writes go to
        // bu.
        System.setProperty("bluray.vfs.root", disc.toFile().getPath());
        System.setProperty("bluray.bindingunit.root", bu.getPath());
        // Player status register 4 holds the title number, so the portal starts on title 65.
        RegisterBank.getInstance().setPSR(4, 65);
        xlet = new PortalXlet();
        xlet.initXlet(new XletContext() {
            public void notifyDestroyed() {
            }

            public void notifyPaused() {
            }

            public Object getXletProperty(String key) {
                // No arguments: an empty array for the xlet's args and null for every other
                // property.
                return "javax.tv.xlet.args".equals(key) ? new String[0] : null;
            }

            public void resumeRequest() {
            }
        });
        xlet.startXlet();
        c = PortalController.getInstance();
        // Polls instead of assuming readiness, waiting until the channels menu exists and is the
        // navigator's current menu.
        await(new Check() {
            boolean ok() {
                return c.getChannelsMenu() != null && App.getInstance().getNavigator().getCurrent() == c.getChannelsMenu();
            }
        });
        nav = App.getInstance().getNavigator();
    }

    static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            for (int i = 0; i < names.length; i++) {
                copy(new File(from, names[i]), new File(to, names[i]));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        xlet.destroyXlet(true);
        server.stop();
        // Restores the system properties copied before start.
        System.setProperties(saved);
    }

    /** Each test starts on the channels menu, first channel, no playback. */
    @Before
    public void home() throws Exception {
        // Runs on the app thread: it ends playback, hides any modal menu and returns to channel 0
        // with its items and the first title, so each test starts from the same screens whatever
        // the previous one left.
        onApp(xlet, new Runnable() {
            public void run() {
                if (c.getPlaybackControls().isShowing()) {
                    c.endPlayback();
                }
                Menu current = nav.getCurrent();
                if (current != null && current.isModal()) {
                    current.hide();
                }
                c.releaseMenus();
                c.getChannelsMenu().setFocusIndex(0);
                c.setContentList(c.getPlatform().getFeedManager().getChannelItems(0));
                c.getTitlesMenu().setFocusIndex(0);
                c.restoreMenus(null);
            }
        });
    }

    /** Presses a key of the remote (F1..F4 for the coloured ones) and lets the app thread take it. */
    static void press(int code) throws InterruptedException {
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        Remote.deliver(scene, new KeyEvent(scene, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED));
        // An empty task run through onApp after delivery, so the key is given its turn on the app
        // thread before press returns.
        onApp(xlet, new Runnable() {
            public void run() {
            }
        });
    }

    /** Whether a text widget of the group shows text. */
    static boolean shows(WidgetGroup group, String text) {
        for (int i = 0; i < group.parts.size(); i++) {
            Object part = group.parts.elementAt(i);
            // Only text widgets directly in parts that are visible count; nested groups are not
            // searched.
            if (part instanceof TextWidget && text.equals(((TextWidget) part).getText()) && ((TextWidget) part).isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The playback guide's bar. */
    static ProgressBar bar() {
        Panel panel = (Panel) c.getPlaybackScreen().parts.elementAt(0);
        // Searches the children of the playback screen's first part, a Panel, for its ProgressBar.
        for (int i = 0;; i++) {
            if (panel.children.elementAt(i) instanceof ProgressBar) {
                return (ProgressBar) panel.children.elementAt(i);
            }
        }
    }

    /** The version (the selected item's title) the portal saves as it closes. */
    static String savedVersion() throws IOException {
        // saveSelection runs on the app thread first, then the file is read back from the binding
        // unit folder.
        onApp(xlet, new Runnable() {
            public void run() {
                xlet.saveSelection();
            }
        });
        return FileUtils.loadProperties(new File(bu, DiscUtils.getBindingUnitDir() + "/ui.properties")).getProperty("selection.version");
    }

    static void playedPast(final long nanoseconds) {
        await(new Check() {
            boolean ok() {
                // Media time is compared in nanoseconds, so 1000000000L is one second.
                return PlayerController.getMediaTime() > nanoseconds;
            }
        });
    }

    static void pressTo(int code, final Menu expected) throws InterruptedException {
        press(code);
        await(new Check() {
            boolean ok() {
                return nav.getCurrent() == expected;
            }
        });
    }

    @Test
    public void contentIdFromTheGprsGivesTheFeedsLaunchState() throws Exception {
        c.setState(id(2), 1, 0, 300, 0, 0, 0);
        // Writes item 2's id into the general purpose registers from 300 and checks that reading
        // it back gives the same id.
        GuidReaderWriter.writeGuidToGprs(id(2), 300);
        assertEquals(0x3d2c1b0a, RegisterBank.getInstance().getGPR(300));
        assertEquals(id(2), GuidReaderWriter.readGuidFromGprs());
        // The id is looked up in the launch table, where item 2 is downloadable; after clearGuid
        // no state is found.
        c.setContentIdFromGuid();
        assertEquals("downloadable", c.getLaunchState().getState());
        PortalController.clearGuid();
        assertFalse(c.hasGuid());
        c.setContentIdFromGuid();
        assertNull(c.getLaunchState());
    }

    @Test
    public void channelsMoveAndEnterTheirTitlesOrMyStuff() throws Exception {
        ChannelsMenu channels = c.getChannelsMenu();
        // Three channels: the first holds the seven trailers and the second the single featurette.
        assertEquals(3, channels.getChannelCount());
        assertTrue(c.isChannelsExpanded());
        assertTrue(c.getTitlesMenu().isShowing());
        assertEquals(7, c.getTitlesMenu().getContentListSize());
        press(KeyEvent.VK_RIGHT);
        assertEquals(1, channels.getSelectedIndex());
        assertEquals(1, c.getTitlesMenu().getContentListSize());
        pressTo(KeyEvent.VK_ENTER, c.getTitlesMenu());
        // The featurette is Title 8, so entering the second channel saves its only item's title.
        assertEquals("Title 8", savedVersion());
        // F1 is the red back key; from the titles it returns to the channels.
        pressTo(KeyEvent.VK_F1, channels);
        press(KeyEvent.VK_RIGHT);
        // One more step right reaches My Stuff, which replaces the titles panel.
        assertTrue(c.getMyStuffMenu().isShowing());
        assertFalse(c.getTitlesMenu().isShowing());
        pressTo(KeyEvent.VK_ENTER, c.getMyStuffMenu());
    }

    @Test
    public void titlesPageAndOpenDetailMyStuffClamps() throws Exception {
        TitlesMenu titles = c.getTitlesMenu();
        pressTo(KeyEvent.VK_ENTER, titles);
        Control2[] cells = titles.getContent().getItems();
        // right past the page's last cell turns to the next page
        for (int i = 0; i < cells.length; i++) {
            press(KeyEvent.VK_RIGHT);
        }
        // After as many rights as there are cells, the focus is on item cells.length, shown in the
        // second page's first cell as Title 6. That places it at index 5, so a page holds five
        // cells.
        int focus = cells.length;
        assertEquals("Title 6", ((ContentItem) cells[0]).getButton().getText());
        assertEquals(Control2.FOCUSED, cells[0].getState());
        // The second page holds only items 5 and 6, so the last cell is hidden.
        assertFalse(cells[cells.length - 1].isVisible());
        pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
        assertEquals(focus, c.getTitleDetailMenu().getItem());
        // The detail uses the title number, one more than the index: item 5 shows Title 6 and Sub
        // 6 - About 6.
        assertTrue(shows(c.getTitleDetailMenu().view, "Title " + (focus + 1)));
        assertTrue(shows(c.getTitleDetailMenu().view, "Sub " + (focus + 1) + " - About " + (focus + 1)));
        // My Stuff keeps the focus on its last item
        c.getPlatform().getFeedManager().startDownload(4);
        c.getPlatform().getFeedManager().startDownload(5);
        onApp(xlet, new Runnable() {
            public void run() {
                // updateMyStuff is called with 9 as given; the assertions then expect downloads 4
                // and 5 listed and the selection on the last entry.
                c.updateMyStuff(9);
            }
        });
        MyStuffMenu myStuff = c.getMyStuffMenu();
        assertTrue(myStuff.entries.contains(new Integer(4)) && myStuff.entries.contains(new Integer(5)));
        assertEquals(myStuff.getEntry(myStuff.getContentListSize() - 1), myStuff.getSelectedIndex());
    }

    @Test
    public void detailShowsTheItemPlaysAndDownloads() throws Exception {
        pressTo(KeyEvent.VK_ENTER, c.getTitlesMenu());
        pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
        // item 0 is available: Play streams it while it downloads
        pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
        await(new Check() {
            boolean ok() {
                return c.isDownloaded(0);
            }
        });
        // The download lands in the binding unit folder as the item id with an .m2ts extension.
        assertTrue(new File(bu, DiscUtils.getBindingUnitDir() + File.separator + id(1) + ".m2ts").length() > 0);
        // the item's own playlist and height from the catalogue
        assertEquals(201, PlayerController.getPlaylistNumber());
        PlaybackScreen screen = c.getPlaybackScreen();
        // Item 1 is 720 high, so the playback screen switches resolution; after going back it
        // reads 1080 again.
        assertEquals(720, screen.getResolution());
        assertFalse(c.getChannelsMenu().isShowing());
        // Up shows the guide's bar and down hides it; Enter then toggles pause.
        press(KeyEvent.VK_UP);
        assertTrue(bar().isVisible());
        press(KeyEvent.VK_DOWN);
        assertFalse(bar().isVisible());
        press(KeyEvent.VK_ENTER);
        assertTrue(c.getPlaybackControls().isPaused());
        press(KeyEvent.VK_ENTER);
        assertFalse(c.getPlaybackControls().isPaused());
        press(KeyEvent.VK_F3);
        // Yellow help is not offered over playback.
        assertFalse(c.getHelpScreen().isShowing());
        // green: the 720 pop-up draws its overlay's timeline; red closes it
        press(KeyEvent.VK_F2);
        BufferedImage page = ScreenBuilderTest.snapshot(Page.getCurrent());
        // Two pixels on the same row differ only once the pop-up's timeline is drawn across it.
        assertNotEquals(page.getRGB(1760, 655), page.getRGB(1440, 655));
        press(KeyEvent.VK_F1);
        // The first red closes the pop-up, and the second leaves playback for the detail.
        pressTo(KeyEvent.VK_F1, c.getTitleDetailMenu());
        assertFalse(screen.isShowing());
        assertEquals(1080, screen.getResolution());
        pressTo(KeyEvent.VK_F1, c.getTitlesMenu());
        assertTrue(c.getChannelsMenu().isShowing() && c.getChannelsContainer().isShowing());
        // item 1 must be downloaded first: the info dialog offers the download and its detail
        press(KeyEvent.VK_RIGHT);
        // Item 1 (id 2) is downloadable, not available, so Play opens an info dialog instead of
        // playback.
        pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
        press(KeyEvent.VK_ENTER);
        await(new Check() {
            boolean ok() {
                return nav.getCurrent() instanceof InfoDialog;
            }
        });
        assertEquals("Title 2", ((InfoDialog) nav.getCurrent()).getItem().getTitle());
        pressTo(KeyEvent.VK_ENTER, c.getDownloadDetailMenu());
        await(new Check() {
            boolean ok() {
                return c.getDownloadDetailMenu().getProgressGroup() == 2;
            }
        });
        // played from the download detail, back returns there
        pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
        pressTo(KeyEvent.VK_F1, c.getDownloadDetailMenu());
    }

    @Test
    public void starvedPlaybackShowsTheBandwidthDialogAndContinueResumes() throws Exception {
        c.getPlatform().getFeedManager().setResumeTime(0, 0);
        // This property makes the player starve playlist 201; it is cleared in finally so later
        // tests play normally.
        System.setProperty("bluray.playlist.201.starved", "1");
        try {
            pressTo(KeyEvent.VK_ENTER, c.getTitlesMenu());
            pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
            pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
            await(new Check() {
                boolean ok() {
                    return xlet.starvedDialog != null && nav.getCurrent() == xlet.starvedDialog;
                }
            });
        } finally {
            System.clearProperty("bluray.playlist.201.starved");
        }
        // While the dialog is up playback is held at rate 0; choosing the second button brings the
        // rate back to 1.
        assertEquals(0f, PlayerController.getRate(), 0f);
        onApp(xlet, new Runnable() {
            public void run() {
                xlet.starvedDialog.setFocusIndex(1);
            }
        });
        press(KeyEvent.VK_ENTER);
        await(new Check() {
            boolean ok() {
                return PlayerController.getRate() == 1f;
            }
        });
    }

    @Test
    public void screensOpenChangeAndClose() throws Exception {
        // options (green) turn and close
        pressTo(KeyEvent.VK_F2, c.getOptionsMenu());
        // Enter flips the download option and a second Enter flips it back, so the test leaves it
        // as it found it.
        boolean download = OptionsMenu.getDownloadOption();
        press(KeyEvent.VK_ENTER);
        assertEquals(!download, OptionsMenu.getDownloadOption());
        press(KeyEvent.VK_ENTER);
        pressTo(KeyEvent.VK_F1, c.getChannelsMenu());
        // sort: Z to A by title puts Title 9 first, the main tab's saved selection
        pressTo(KeyEvent.VK_F1, c.getChannelsContainer());
        press(KeyEvent.VK_RIGHT);
        pressTo(KeyEvent.VK_ENTER, c.getSortScreen());
        // Two downs reach the Z to A by title entry.
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_ENTER);
        // Item 4 is titled Title 9, the highest title, so it comes first and is saved as the
        // version.
        assertEquals("Title 9", savedVersion());
        pressTo(KeyEvent.VK_F1, c.getChannelsContainer());
        // weather: the headlines change with left and right
        press(KeyEvent.VK_RIGHT);
        press(KeyEvent.VK_RIGHT);
        pressTo(KeyEvent.VK_ENTER, c.getWeatherScreen());
        press(KeyEvent.VK_RIGHT);
        // Right from the first headline moves to item 1, Title 2 with subtitle Sub 2.
        assertEquals("Title 2 - Sub 2", c.getWeatherScreen().getMessage());
        // its detail closed, the keys are on the bar's lit button
        pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
        ChannelsContainer bar = c.getChannelsContainer();
        pressTo(KeyEvent.VK_F1, bar);
        // The bar's button at index 3 is focused again after the detail closes.
        assertEquals(Control2.FOCUSED, bar.view.getItems()[3].getState());
        pressTo(KeyEvent.VK_UP, c.getChannelsMenu());
        // the sort stays when the same channel is entered again, until the channel changes
        pressTo(KeyEvent.VK_ENTER, c.getTitlesMenu());
        // Entering the same channel again keeps the Z to A order; the right and left that follow
        // change the channel and come back.
        assertEquals("Title 9", c.getItemTitle(c.getTitlesMenu().getEntry(0)));
        pressTo(KeyEvent.VK_UP, c.getChannelsMenu());
        press(KeyEvent.VK_RIGHT);
        press(KeyEvent.VK_LEFT);
        // bottom navigation turns the titles back to their first page, on item 0
        pressTo(KeyEvent.VK_ENTER, c.getTitlesMenu());
        // Five rights cross to the second page; bottom navigation then brings back page one.
        for (int i = 0; i < 5; i++) {
            press(KeyEvent.VK_RIGHT);
        }
        pressTo(KeyEvent.VK_DOWN, c.getBottomNavScreen());
        press(KeyEvent.VK_ENTER);
        pressTo(KeyEvent.VK_UP, c.getTitlesMenu());
        assertFalse(c.getBottomNavScreen().isShowing());
        // media: a watched item asks to resume; No plays it from the start, a one-second playlist to its end
        final FeedManager feed = c.getPlatform().getFeedManager();
        feed.setWatched(0);
        // Item 0 is watched with a resume time of 5000, so Enter on the detail opens the resume
        // prompt, where right picks No.
        feed.setResumeTime(0, 5000);
        pressTo(KeyEvent.VK_ENTER, c.getTitleDetailMenu());
        pressTo(KeyEvent.VK_ENTER, c.getMediaScreen());
        press(KeyEvent.VK_RIGHT);
        // The one-second playlist ends by itself, and the portal returns to the detail menu.
        System.setProperty("bluray.playlist.201.seconds", "1");
        try {
            pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
            await(new Check() {
                boolean ok() {
                    return nav.getCurrent() == c.getTitleDetailMenu();
                }
            });
        } finally {
            System.clearProperty("bluray.playlist.201.seconds");
        }
        assertFalse(c.getPlaybackScreen().isShowing());
        // then it plays from the start unasked, its guide's bar empty; stopped part-way, Yes resumes there
        pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
        assertEquals(0, bar().getSecondary());
        playedPast(1000000000L);
        long at = PlayerController.getMediaTime();
        pressTo(KeyEvent.VK_F1, c.getTitleDetailMenu());
        pressTo(KeyEvent.VK_ENTER, c.getMediaScreen());
        pressTo(KeyEvent.VK_ENTER, c.getPlaybackControls());
        playedPast(0);
        // Resuming lands within half a second (5e8 ns) of the point where playback was stopped.
        assertEquals(at, PlayerController.getMediaTime(), 5e8);
    }

    @Test
    public void yellowHelpOverMenusNotDialogsOrPlaybackBlueLogs() throws Exception {
        HelpScreen help = c.getHelpScreen();
        pressTo(KeyEvent.VK_F3, help);
        // Help shows the help text of the menu it covers; yellow again closes it.
        assertEquals(c.getChannelsMenu().getHelpText(), help.getHelpText());
        pressTo(KeyEvent.VK_F3, c.getChannelsMenu());
        assertFalse(help.isShowing());
        onApp(xlet, new Runnable() {
            public void run() {
                c.getPlatform().getFeedManager().selectItem(0);
                c.showLegacyGuide();
            }
        });
        await(new Check() {
            boolean ok() {
                return nav.getCurrent() instanceof GuideMenu;
            }
        });
        // The legacy guide describes the selected item 0, which is Title 1, a trailer.
        assertTrue(((GuideMenu) nav.getCurrent()).getMessage().startsWith("Title 1 is a Trailer"));
        press(KeyEvent.VK_F3);
        // Yellow does nothing over the guide dialog.
        assertFalse(help.isShowing());
        pressTo(KeyEvent.VK_F1, c.getChannelsMenu());
        // blue logs the run info at level 5, which the track file keeps
        final File track = new File(System.getProperty("bluray.bindingunit.root"), "portal.log");
        // Only text written after this length is searched, so earlier log content cannot satisfy
        // the check.
        final long before = track.length();
        press(KeyEvent.VK_F4);
        // Blue leaves the current menu in place.
        assertSame(c.getChannelsMenu(), nav.getCurrent());
        await(new Check() {
            boolean ok() {
                try {
                    return new String(Files.readAllBytes(track.toPath()), "UTF-8").substring((int) before).indexOf("Number of active threads") >= 0;
                } catch (IOException e) {
                    return false;
                }
            }
        });
    }
}
