/*
 * Gathers the portal's long-lived objects behind a lazily made singleton and forwards most screen
 * and menu lookups to PortalController. Start-up runs setXlet, then prepareLoading while the load
 * tasks run. handleKey passes keys to the Navigator until stop sets the stopped flag, and dispose
 * releases the menus and drops the xlet, after which repaints do nothing. The stopped flag and the
 * navigator's current menu are the state these steps share, and every dialog factory takes its
 * return menu from that navigator.
 */
package portal;

import java.io.File;
import java.util.Timer;

import javax.media.Player;

import platform.RegisterBank;

/**
 * The running portal as one object: the xlet, the navigator that holds the current menu, the
 * display, the video plane, the player controls, the dialogs in the three video resolutions, and
 * the registers the portal leaves its exit state in. The menus and screens themselves belong to
 * PortalController, which App hands the xlet to (setXlet) and whose queue and screens it gives
 * out.
 */
public class App {
	/** GPR of the exit reason: 1 while the portal runs, 0 after a normal exit. */
	public static final int EXIT_REASON_GPR = 1104;
	/** GPR of the exit code: the title the disc goes on to after the portal. */
	public static final int EXIT_CODE_GPR = 1105;
	/** GPR of the download flag: 1 when downloads are on. */
	public static final int DOWNLOAD_GPR = 1106;

	private static App instance;
	/**
	 * One daemon Timer per App: a new App cancels the previous Timer before replacing it, and
	 * getScheduler returns null until the first getInstance.
	 */
	private static Timer scheduler;

	private BaseXlet xlet;
	private Navigator navigator = new Navigator();
	private Display display = new Display();
	private VideoPlane videoPlane = new VideoPlane();
	private PlayerControls playerControls = new PlayerControls();
	/** The current screen while the loading screen shows; it has no entries. */
	private Menu loading = new Menu() {
		protected int getCount() {
			return 0;
		}

		protected void select(int index) {
		}
	};
	private boolean skinned;
	private boolean stopped;

	private App() {
		if (scheduler != null) {
			scheduler.cancel();
		}
		scheduler = new Timer(true);
	}

	/**
	 * Synchronized so that two threads asking at the same moment get the same App and only one
	 * Timer is created.
	 */
	public static synchronized App getInstance() {
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}

	/**
	 * Forgets the App; the next getInstance makes a new one with a new scheduler.
	 */
	public static synchronized void reset() {
		// The old scheduler keeps running until the next App's constructor cancels it.
		instance = null;
	}

	public static synchronized Timer getScheduler() {
		return scheduler;
	}

	/**
	 * Whether the disc asks for the portal's images to be read before the loading screen
	 * (preload=true in disc.properties).
	 */
	public static boolean isPreloadEnabled() {
		// Any other value, or no value, leaves preloading off; the comparison ignores case, so
		// TRUE also counts.
		return "true".equalsIgnoreCase(Features.getInstance().getProperty("preload"));
	}

	/**
	 * The Xlet's folder on the disc: BDMV/JAR/99999 under the VFS root.
	 */
	public String getRootPath() {
		// Built from Translator.getDiscRoot and ending in the file separator, so callers can
		// append a file name directly.
		return new File(Translator.getDiscRoot()).getAbsolutePath() + File.separator;
	}

	public void setXlet(BaseXlet xlet) {
		this.xlet = xlet;
		// again after the page exists, so the controller draws on it
		PortalController.getInstance().setPlatform(xlet);
		// The queue may not exist yet; when it does, it must also draw through the new xlet.
		DisplayQueue queue = PortalController.getInstance().getDisplayQueue();
		if (queue != null) {
			queue.setXlet(xlet);
		}
	}

	public BaseXlet getXlet() {
		return xlet;
	}

	public Navigator getNavigator() {
		return navigator;
	}

	public Display getDisplay() {
		return display;
	}

	public VideoPlane getVideoPlane() {
		return videoPlane;
	}

	public PlayerControls getPlayerControls() {
		return playerControls;
	}

	public DisplayQueue getDisplayQueue() {
		// Creates the queue on first use; stop, by contrast, reads it without creating it.
		PortalController.getInstance().ensureDisplayQueue();
		return PortalController.getInstance().getDisplayQueue();
	}

	public HelpScreen getHelpScreen() {
		return PortalController.getInstance().getHelpScreen();
	}

	/**
	 * The menu that holds the keys while the playback screen shows.
	 */
	public PlaybackMenu getPlaybackScreen() {
		return PortalController.getInstance().getPlaybackControls();
	}

	/**
	 * The main menu is the row of the selected tab's items: My Stuff on its tab, else the titles.
	 */
	public TitlesMenu getMainMenu() {
		PortalController c = PortalController.getInstance();
		// Which row counts as main depends on the tab selected at the moment of the call, so
		// callers should not keep the result across tab changes.
		return c.isOnChannelsMenu() ? c.getMyStuffMenu() : c.getTitlesMenu();
	}

	public TabBar getTabBar() {
		return PortalController.getInstance().getChannelsMenu();
	}

	/**
	 * The trailer menu is the titles of the selected channel.
	 */
	public TitlesMenu getTrailerMenu() {
		return PortalController.getInstance().getTitlesMenu();
	}

	public int getExitReasonRegister() {
		return EXIT_REASON_GPR;
	}

	public int getExitCodeRegister() {
		return EXIT_CODE_GPR;
	}

	public int getDownloadRegister() {
		return DOWNLOAD_GPR;
	}

	/**
	 * The title the portal returns to (return.title in disc.properties, default 1).
	 */
	public int getReturnTitle() {
		return Features.getInstance().getInt("return.title", 1);
	}

	/**
	 * What the feed tells the server about the player: profile and version (PSR 31), region
	 * (PSR 20), country (PSR 19) and parental level (PSR 13).
	 */
	public String getPlayerInfo() {
		RegisterBank bank = RegisterBank.getInstance();
		// The profile is written in hexadecimal without a prefix and the other fields in decimal,
		// joined by semicolons; for example, a PSR 31 of 0x240 prints as profile=240.
		return "profile=" + Integer.toHexString(bank.getPSR(31)) + ";region=" + bank.getPSR(20) + ";country="
				+ bank.getPSR(19) + ";parental=" + bank.getPSR(13);
	}

	public boolean isSkinned() {
		return skinned;
	}

	public void setSkinned(boolean skinned) {
		this.skinned = skinned;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * A new start begins as the first did: no menu is current until the UI starts on the
	 * channels menu.
	 */
	public void resetFirstRun() {
		navigator.navigateTo(null);
	}

	/**
	 * The skin's layout and colour files, named by disc.properties, are read into the
	 * controller.
	 */
	public void applySkin() throws Exception {
		PortalController.getInstance().loadConfigs();
	}

	/**
	 * The built-in layouts and colours.
	 */
	public void applyDefaultSkin() {
		PortalController.getInstance().resetConfigs();
	}

	/**
	 * Reads the portal's images before the loading screen shows, so that it draws at once.
	 */
	public void preload() {
		// Asking each frame for its image makes its file load now; the returned images are not
		// kept.
		LayerFrame[] frames = { Assets.dialogBackground, Assets.progressBackground, Assets.progressFill, Assets.buttonNormalLeft };
		for (int i = 0; i < frames.length; i++) {
			frames[i].getImage();
		}
	}

	/**
	 * Before the load tasks are queued: the page shows nothing but the loading screen.
	 */
	public void prepareLoading() {
		// Cleared first so that keys reach the menus again after an earlier stop.
		stopped = false;
		// a retry comes after the page was cleared: the help is built on it again when asked for
		PortalController.getInstance().setPlatform(xlet);
		// The empty loading menu becomes current, so keys select nothing until the real menus take
		// over.
		navigator.navigateTo(loading);
		display.repaint();
	}

	/**
	 * Drops what the loading left: the parsed layout files and the widgets on the page.
	 */
	public void clearResources() {
		// The caches are cleared first, then the page's widgets; a null xlet or page skips only
		// the second step.
		PortalController.getInstance().clearCaches();
		if (xlet != null && xlet.getPage() != null) {
			xlet.getPage().clear();
		}
	}

	/**
	 * Downloads go on after a bandwidth warning, and the starved playback resumes.
	 */
	public void resumeDownloads() {
		// The download GPR is raised to 1 before PlayerController.resume runs.
		RegisterBank.getInstance().setGPR(DOWNLOAD_GPR, 1);
		PlayerController.resume();
	}

	public void handleKey(int keyCode, long when) {
		// After stop, keys are dropped here until prepareLoading clears the flag.
		if (!stopped) {
			navigator.handleKey(keyCode);
		}
	}

	/**
	 * Stops the queued work and takes the keys from the menus.
	 */
	public void stop() {
		stopped = true;
		// Only an existing queue is stopped; none is created here.
		DisplayQueue queue = PortalController.getInstance().getDisplayQueue();
		if (queue != null) {
			queue.stop();
		}
		// With no current menu and the stopped flag set, nothing handles keys.
		navigator.navigateTo(null);
	}

	/**
	 * Releases the menus and the video window.
	 */
	public void dispose() {
		PortalController.getInstance().releaseMenus();
		// Hiding drops the window's reference to the player.
		videoPlane.getWindow().hide();
		// With no xlet, Display.repaint and AppContext.exit do nothing until setXlet is called
		// again.
		xlet = null;
	}

	/**
	 * A dialog over the given menu, else over the menu showing now, which gets the keys back when
	 * the dialog closes.
	 */
	private MenuView dialog(Dialog dialog, int resolution, Menu over, int type) {
		MenuView view = new MenuView(dialog, resolution);
		view.setType(type);
		Menu current = navigator.getCurrent();
		// An explicit menu wins; otherwise the current menu is used only while it is showing, and
		// if it is not, the dialog returns to no menu.
		view.setReturnMenu(over != null ? over : (current != null && current.isShowing() ? current : null));
		return view;
	}

	private ScreenBuilder builder() {
		return ViewFactory.newBuilder(PortalController.getInstance());
	}

	/** An error: a title, a message and two buttons (the first is Exit). */
	public MenuView createErrorDialog480(Menu over) {
		// The three error dialogs differ only in the resolution passed to MenuView, and all of
		// them use type 3.
		return dialog(builder().createDualLabelConfirmDialog(), 480, over, 3);
	}

	public MenuView createErrorDialog720(Menu over) {
		return dialog(builder().createDualLabelConfirmDialog(), 720, over, 3);
	}

	public MenuView createErrorDialog1080(Menu over) {
		return dialog(builder().createDualLabelConfirmDialog(), 1080, over, 3);
	}

	/** A notice: a title, a message and one button. */
	public MenuView createNoticeDialog480(Menu over) {
		// The same pattern, built with the cancel dialog and type 4.
		return dialog(builder().createDualLabelCancelDialog(), 480, over, 4);
	}

	public MenuView createNoticeDialog720(Menu over) {
		return dialog(builder().createDualLabelCancelDialog(), 720, over, 4);
	}

	public MenuView createNoticeDialog1080(Menu over) {
		return dialog(builder().createDualLabelCancelDialog(), 1080, over, 4);
	}

	/** The legacy disc's warning: What's New or Top Menu. */
	public MenuView createLegacyDialog(Menu over) {
		// Built exactly as the 1080 error dialog is.
		return dialog(builder().createDualLabelConfirmDialog(), 1080, over, 3);
	}

	/**
	 * The graphics plane the portal draws on.
	 */
	public class Display {
		/**
		 * Reads App's xlet on each call, so it follows setXlet and dispose; without an xlet or a
		 * page it does nothing.
		 */
		public void repaint() {
			if (xlet != null && xlet.getPage() != null) {
				xlet.getPage().repaint();
			}
		}
	}

	/**
	 * The video plane under the graphics, with its one window.
	 */
	public static class VideoPlane {
		private VideoWindow window = new VideoWindow();

		public VideoWindow getWindow() {
			return window;
		}
	}

	/**
	 * The window the video shows in. It shows the playback that was active when it was shown; the
	 * video keeps the player's size, so a size given is not used.
	 */
	public static class VideoWindow {
		private Player playback;

		public void show() {
			// Takes the player that is active at this moment; a later change of active playback is
			// not followed until show is called again.
			playback = Playback.getActive();
		}

		public void hide() {
			playback = null;
		}

		public Player getPlayback() {
			return playback;
		}

		public void setSize(int width, int height) {
		}
	}

	/**
	 * The remote's transport controls over the player.
	 */
	public static class PlayerControls {
		public void pause() {
			PlayerController.pause();
		}
	}
}
