/*
 * Runs PortalXlet against a PortalServer that is started once for the class and serves the
 * catalogue file. Before each test, the binding unit's portal.properties is pointed at that
 * server's URL. Tests call start to run initXlet and startXlet with the given args, then poll with
 * await on Check conditions: ready, loading, a dialog up, or left to the return title. Dialogs and
 * keys are driven on the application thread through onApp. The server's event and request lists
 * last across tests, so they are read as counts before and after. Static BaseXlet flags are reset
 * before and after each test so no state carries over.
 */
package portal;

import static org.junit.Assert.*;
import static portal.ScreenHarness.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.tv.xlet.XletContext;

import org.havi.ui.event.HRcEvent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bydeluxe.bluray.sidecar.client.BasicSidecarPlugin;

import platform.RegisterBank;
import portalserver.PortalServer;

/**
 * The portal as the player runs it: PortalXlet on the player stand-in, talking to the portal
 * server stand-in, which the binding unit's override file points it at.
 */
public class PortalXletTest {
	static PortalServer server;
	PortalXlet xlet = new PortalXlet();
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	String[] args = new String[0];
	/**
	 * Set by start so that destroy only tears down an xlet that was started. Tests that destroy
	 * the xlet themselves clear it.
	 */
	boolean started;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new PortalServer(0, new File("stubs/portalserver/catalogue.xml"));
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void player() throws Exception {
		System.setProperty("bluray.vfs.root", new File("disc").getAbsolutePath());
		System.setProperty("bluray.bindingunit.root", temp.getRoot().getPath());
		System.clearProperty("bluray.network.connected");
		RegisterBank.getInstance().reset();
		// PSR 4 holds the current title; tests start on title 65 unless they change it.
		RegisterBank.getInstance().setPSR(4, 65);
		// Rewritten for every test because the binding-unit root has just moved to this test's
		// temporary folder.
		overrideServer(server.getUrl());
		// The delay lives on the shared server, so each test starts with immediate replies.
		server.setReplyDelayMillis(0);
		BaseXlet.applicationReady = false;
		BaseXlet.portalAvailable = true;
		BaseXlet.exitCode = 0;
		BaseXlet.setResolution(0);
	}

	@After
	public void destroy() throws Exception {
		if (started) {
			xlet.destroyXlet(true);
		}
		BaseXlet.applicationReady = false;
		BaseXlet.portalAvailable = true;
		BaseXlet.setResolution(0);
	}

	static void overrideServer(String url) throws Exception {
		File dir = new File(Storage.getRoot(), DiscUtils.getBindingUnitDir());
		dir.mkdirs();
		PrintStream out = new PrintStream(new FileOutputStream(new File(dir, "portal.properties")));
		out.println("server.url=" + url);
		out.close();
	}

	void start() throws Exception {
		started = true;
		xlet.initXlet(new XletContext() {
			public void notifyDestroyed() {
			}

			public void notifyPaused() {
			}

			public Object getXletProperty(String key) {
				// Only ARGS is answered; every other property is null.
				return ARGS.equals(key) ? args : null;
			}

			public void resumeRequest() {
			}
		});
		xlet.startXlet();
	}

	/**
	 * Counts server events whose text carries action="..." for the given action. The list holds
	 * every event since the server started, so callers compare against a count taken earlier.
	 */
	static int events(String action) {
		List events = server.getEvents();
		int n = 0;
		for (int i = 0; i < events.size(); i++) {
			if (((String) events.get(i)).indexOf("action=\"" + action + "\"") >= 0) {
				n++;
			}
		}
		return n;
	}

	static final Check READY = new Check() {
		public boolean ok() {
			return BaseXlet.applicationReady;
		}
	};

	static final Check LEFT = new Check() {
		public boolean ok() {
			// True once PSR 4 shows the jump to the app's return title.
			return RegisterBank.getInstance().getPSR(4) == App.getInstance().getReturnTitle();
		}
	};

	final Check LOADING = new Check() {
		public boolean ok() {
			return xlet.loader != null && xlet.loader.isLoading();
		}
	};

	final Check DIALOG = new Check() {
		public boolean ok() {
			// A dialog is current and the portal is marked unavailable, the state the error
			// dialogs below leave.
			return xlet.getCurrentDialog() != null && BaseXlet.isPortalUnavailable();
		}
	};

	static KeyEvent key(int code) {
		// An empty anonymous Component serves as the event's source.
		return new KeyEvent(new Component() {
		}, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	public void startsOnTitle65ThroughTheLoadingScreenAndUnloads() throws Exception {
		final int startedBefore = events("started");
		int stoppedBefore = events("stopped");
		// A 200 ms reply delay keeps loading going long enough for LOADING to be seen.
		server.setReplyDelayMillis(200);
		start();
		await(LOADING);
		LoadingScreen loading = xlet.loader;
		await(READY);
		// The loading screen that was showing has reached 100 and stopped by the time the app is
		// ready.
		assertEquals(100, loading.progress);
		assertFalse(loading.isLoading());
		assertEquals("20111115", Features.getInstance().getProperty("disc.version"));
		assertTrue(xlet.cache instanceof DefaultColors);
		assertFalse(App.getInstance().isSkinned());
		assertSame(PortalController.getInstance().getChannelsMenu(), App.getInstance().getNavigator().getCurrent());
		assertEquals(1, RegisterBank.getInstance().getGPR(App.EXIT_REASON_GPR));
		// Awaited rather than asserted, because the started event may reach the server after
		// READY.
		await(new Check() {
			public boolean ok() {
				return events("started") == startedBefore + 1;
			}
		});
		// the sidecar is allowed (disc.version 20111115); no player, no media time
		assertEquals("-1", BasicSidecarPlugin.sendCommand("mediaTime"));
		assertNotNull(MemoryGuard.active);
		App app = App.getInstance();
		DiskCache.getInstance().put("kept", "while running");

		// Destroying sends stopped, saves ui.properties, closes the sidecar, stops the guard,
		// replaces App and empties the cache.
		xlet.destroyXlet(true);
		started = false;
		assertEquals(stoppedBefore + 1, events("stopped"));
		assertTrue(new File(Storage.getRoot(), DiscUtils.getBindingUnitDir() + "/ui.properties").isFile());
		assertNull(BasicSidecarPlugin.sendCommand("mediaTime"));
		assertNull(MemoryGuard.active);
		assertNotSame(app, App.getInstance());
		assertFalse(DiskCache.getInstance().contains("kept"));
		// the track file is closed
		File track = new File(Storage.getRoot(), "portal.log");
		// An unchanged length after a level-5 log shows nothing more reaches the file.
		long length = track.length();
		Logger.log("unloaded", 5);
		assertEquals(length, track.length());
	}

	@Test
	public void titleZeroAsksForTitle65AndStartsWhenItArrives() throws Exception {
		// From title 0, READY only follows once PSR 4 has become 65.
		RegisterBank.getInstance().setPSR(4, 0);
		start();
		await(READY);
		assertEquals(65, RegisterBank.getInstance().getPSR(4));
	}

	@Test
	public void notConnectedOffersExitAndTryAgainWhichStartsAgain() throws Exception {
		System.setProperty("bluray.network.connected", "NO");
		start();
		await(new Check() {
			public boolean ok() {
				return xlet.connectionErrorDialog != null && BaseXlet.isPortalUnavailable();
			}
		});
		MenuView dialog = xlet.connectionErrorDialog;
		assertEquals(text("ERROR_NOT_CONNECTED"), dialog.getMessage());
		// Exit is the first button, so answering 1 below picks the other choice, which starts
		// loading again.
		assertEquals(text("EXIT_BUTTON"), ((Button) dialog.dialog.getItems()[0]).getText());
		System.clearProperty("bluray.network.connected");
		// a request timing out (15 s) ends its attempt: no further request; Try Again loads
		server.setReplyDelayMillis(16000);
		answer(dialog, 1);
		Thread.sleep(14000);
		await(DIALOG);
		int sent = server.getRequests().size();
		server.setReplyDelayMillis(0);
		answer(xlet.getCurrentDialog(), 1);
		await(READY);
		// A clean load sends exactly four requests after the count taken at the dialog, so the
		// timed-out attempt sent nothing more.
		assertEquals(sent + 4, server.getRequests().size());
	}

	@Test
	public void lostConnectionWhileLoadingShowsTheDialogOfTheResolution() throws Exception {
		// An address that this test's server does not serve, so loading cannot connect.
		overrideServer("http://127.0.0.1:1/portal");
		// The dialog is built at the resolution set here, 720.
		BaseXlet.setResolution(720);
		start();
		await(DIALOG);
		MenuView dialog = xlet.getCurrentDialog();
		assertEquals(720, dialog.getResolution());
		assertEquals(text("CONNECTION_LOST_ERROR_MESSAGE"), dialog.getMessage());
		assertFalse(BaseXlet.applicationReady);
	}

	@Test
	public void serverAnswering503ShowsTheUnavailableDialog() throws Exception {
		// Cleared in finally, so a failed await cannot leave the server answering unavailable for
		// later tests.
		System.setProperty("portalserver.unavailable", "true");
		try {
			start();
			await(DIALOG);
		} finally {
			System.clearProperty("portalserver.unavailable");
		}
		assertEquals(text("LIVE_EXTRAS_UNAVAILABLE_ERROR_TITLE"), xlet.getCurrentDialog().getTitle());
		// unloaded before the UI started: the sidecar plugin is closed all the same
		xlet.destroyXlet(true);
		started = false;
		assertNull(BasicSidecarPlugin.sendCommand("mediaTime"));
	}

	@Test
	public void tooLittleSpaceWhileLoadingKeepsItsDialogWhenTheLoadingEnds() throws Exception {
		server.setReplyDelayMillis(1000);
		start();
		await(LOADING);
		// The failure arrives mid-load. After loading ends and loader is null, the
		// insufficient-space dialog is still the one that answers.
		fail(new InsufficientSpaceException(2048, 1024), 1080);
		await(new Check() {
			public boolean ok() {
				return xlet.loader == null;
			}
		});
		// the application thread still runs: the dialog answers
		answer(xlet.insufficientSpaceDialog, 0);
	}

	@Test
	public void enterWhileLoadingCancelsAndLeavesToTheReturnTitle() throws Exception {
		server.setReplyDelayMillis(3000);
		start();
		await(LOADING);
		// Preloaded with 99 so that the 0 read after Enter shows the key cleared it.
		RegisterBank.getInstance().setGPR(App.EXIT_CODE_GPR, 99);
		xlet.keyPressed(key(KeyEvent.VK_ENTER));
		assertEquals(0, RegisterBank.getInstance().getGPR(App.EXIT_REASON_GPR));
		assertEquals(0, RegisterBank.getInstance().getGPR(App.EXIT_CODE_GPR));
		await(LEFT);
		assertFalse(BaseXlet.applicationReady);
	}

	@Test
	public void shutDownFromPlaybackRestores1080AndLeaves() throws Exception {
		start();
		await(READY);
		onApp(xlet, new Runnable() {
			public void run() {
				// Switch to a 720-line playback UI so that shutDown's return to 1080 can be seen.
				PortalController.getInstance().startPlaybackUi(720, false);
			}
		});
		final org.havi.ui.HVideoDevice video = org.havi.ui.HScreen.getDefaultHScreen().getDefaultHVideoDevice();
		assertEquals(720, video.getCurrentConfiguration().getPixelResolution().height);
		onApp(xlet, new Runnable() {
			public void run() {
				PortalController.getInstance().shutDown();
			}
		});
		assertEquals(1080, video.getCurrentConfiguration().getPixelResolution().height);
		assertEquals(1080, PortalController.getInstance().getPlaybackScreen().getResolution());
		assertFalse(PortalController.getInstance().getPlaybackScreen().isShowing());
		await(LEFT);
		assertEquals(0, RegisterBank.getInstance().getGPR(App.EXIT_REASON_GPR));
	}

	@Test
	public void rejectResumeLeavesWithTheStateTime() throws Exception {
		start();
		await(READY);
		// Of these values, 1 shows up as the title jumped to and 42 as the exit code that
		// rejectResume leaves.
		PortalController.getInstance().setState("0a1b2c3d-0000-0000-0000-00000000002a", 1, 0, 300, 42, 0, 0);
		onApp(xlet, new Runnable() {
			public void run() {
				PortalController.getInstance().rejectResume();
			}
		});
		await(new Check() {
			public boolean ok() {
				return RegisterBank.getInstance().getPSR(4) == 1;
			}
		});
		assertEquals(42, RegisterBank.getInstance().getGPR(App.EXIT_CODE_GPR));
		assertEquals(0, RegisterBank.getInstance().getGPR(App.EXIT_REASON_GPR));
	}

	void yellow() throws InterruptedException {
		onApp(xlet, new Runnable() {
			public void run() {
				xlet.keyPressed(key(HRcEvent.VK_COLORED_KEY_2));
			}
		});
	}

	/**
	 * The resolution is set first because the dialog takes it when built, as starvedDialog's 480
	 * shows.
	 */
	void fail(final Throwable t, int resolution) throws InterruptedException {
		BaseXlet.setResolution(resolution);
		onApp(xlet, new Runnable() {
			public void run() {
				xlet.handleException(t);
			}
		});
		assertTrue(BaseXlet.isPortalUnavailable());
	}

	/**
	 * Focuses the given button and presses Enter on the application thread; any answer must clear
	 * the unavailable flag.
	 */
	void answer(final MenuView dialog, final int button) throws InterruptedException {
		onApp(xlet, new Runnable() {
			public void run() {
				dialog.setFocusIndex(button);
				dialog.handleKey(KeyEvent.VK_ENTER);
			}
		});
		assertFalse(BaseXlet.isPortalUnavailable());
	}

	static String text(String key) {
		return Translator.getInstance().getString(key);
	}

	@Test
	public void errorsWhileRunningShowTheirDialogsAndAnswer() throws Exception {
		start();
		await(READY);
		Menu channels = App.getInstance().getNavigator().getCurrent();
		// a load step failing once the loading has ended (a time-out's dialog came first): not shown
		new LoadTask(xlet, null).fail(new ProtocolException("late"));
		onApp(xlet, new Runnable() {
			public void run() {
			}
		});
		assertFalse(BaseXlet.isPortalUnavailable());
		fail(new InsufficientSpaceException(2048, 1024), 1080);
		MenuView dialog = xlet.insufficientSpaceDialog;
		// A single button, and the message carries both sizes from the exception.
		assertEquals(1, dialog.dialog.getButtonCount());
		assertTrue(dialog.getMessage().indexOf("2048") >= 0 && dialog.getMessage().indexOf("1024") >= 0);
		answer(dialog, 0);
		assertSame(channels, App.getInstance().getNavigator().getCurrent());

		fail(new BandwidthException("slow"), 480);
		assertEquals(480, xlet.starvedDialog.getResolution());
		// Button 1 on the starved dialog writes 1 to the download register.
		answer(xlet.starvedDialog, 1);
		assertEquals(1, RegisterBank.getInstance().getGPR(App.DOWNLOAD_GPR));

		fail(new UnavailableException("down"), 1080);
		assertEquals(text("LIVE_EXTRAS_UNAVAILABLE_ERROR_TITLE"), xlet.errorDialog.getTitle());
		answer(xlet.errorDialog, 1);
		assertSame(channels, App.getInstance().getNavigator().getCurrent());

		// the connection-timeout callback of the requests, called on the timer's thread
		BaseXlet.setResolution(1080);
		((RequestConfig) xlet).onConnectionTimeout();
		await(DIALOG);
		assertEquals(text("LIVE_EXTRAS_TIMED_OUT_ERROR_TITLE"), xlet.getCurrentDialog().getTitle());
		assertEquals(1080, xlet.getCurrentDialog().getResolution());
	}

	/** A copy of the disc with one more setting in disc.properties. */
	static void disc(String setting) throws Exception {
		// Copies the disc tree into the temporary root, appends the setting to the copy's
		// disc.properties and points the VFS root at the copy, so the disc folder itself stays
		// unchanged.
		BrowseAndPlayTest.copy(new File("disc"), new File(Storage.getRoot(), "disc"));
		PrintStream out = new PrintStream(new FileOutputStream(new File(Storage.getRoot(), "disc/BDMV/JAR/99999/disc.properties"), true));
		out.println(setting);
		out.close();
		System.setProperty("bluray.vfs.root", new File(Storage.getRoot(), "disc").getPath());
	}

	@Test
	public void loadingLongerThanLoadTimeoutShowsTheTimeoutDialog() throws Exception {
		// With replies delayed 3 s, loading outlasts this time-out and ends in the timed-out
		// dialog.
		disc("load.timeout=1");
		server.setReplyDelayMillis(3000);
		start();
		await(LOADING);
		// Colored key 2 over the loading screen shows the help screen.
		yellow();
		assertTrue(App.getInstance().getHelpScreen().isShowing());
		await(DIALOG);
		assertEquals(text("LIVE_EXTRAS_TIMED_OUT_ERROR_TITLE"), xlet.getCurrentDialog().getTitle());
		assertNull(xlet.loader);
		// no help over the dialog; over the loading screen of Try Again it is drawn
		yellow();
		assertSame(xlet.getCurrentDialog(), App.getInstance().getNavigator().getCurrent());
		answer(xlet.getCurrentDialog(), 1);
		yellow();
		// A nonzero pixel on the page snapshot shows help was drawn over the Try Again loading
		// screen.
		assertTrue("help drawn", ScreenBuilderTest.snapshot(xlet.getPage()).getRGB(200, 150) != 0);
	}

	@Test
	public void legacyDiscWarnsThenOffersTheReinsertDialog() throws Exception {
		disc("legacy=true");
		// on the reinsert dialog Top Menu leaves to next.title (86), What's New starts the portal
		for (int button = 1; button >= 0; button--) {
			start();
			await(new Check() {
				public boolean ok() {
					return xlet.legacyWarningDialog != null && xlet.legacyWarningDialog.isShowing();
				}
			});
			// the catalogue: one featurette, two trailers
			assertEquals("1 new titles and 2 new trailers are waiting for you.", xlet.legacyWarningDialog.getMessage());
			answer(xlet.legacyWarningDialog, 1);
			assertEquals(text("LEGACY_REINSERT_MESSAGE"), xlet.whatsNewDialog.getMessage());
			// A nonzero pixel on the snapshot shows the reinsert dialog was painted.
			assertTrue("drawn", ScreenBuilderTest.snapshot(xlet.getPage()).getRGB(960, 300) != 0);
			answer(xlet.whatsNewDialog, button);
			if (button > 0) {
				assertEquals(86, RegisterBank.getInstance().getGPR(App.EXIT_CODE_GPR));
				xlet.destroyXlet(true);
				// A fresh xlet, with PSR 4 back at 65, for the next round. started stays true, so
				// destroy tears down the last one.
				xlet = new PortalXlet();
				RegisterBank.getInstance().setPSR(4, 65);
			}
		}
		await(READY);
	}
}
