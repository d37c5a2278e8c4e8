package portal;

import platform.RegisterBank;

import com.bydeluxe.bluray.sidecar.InteractiveTitleConfig;
import com.bydeluxe.bluray.sidecar.client.BasicSidecarClient;
import com.bydeluxe.bluray.sidecar.client.BasicSidecarPlugin;
import com.bydeluxe.bluray.sidecar.client.SimpleSidecarPlugin;
import com.foxbd.dds.services.implementation.PortalsServicesImpl;

import framework.PlayerFactoryListener;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.util.Properties;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;
import org.havi.ui.event.HEventRepresentation;
import org.havi.ui.event.HRcCapabilities;

/**
 * Base xlet that loads the portal, shows its error dialogs and exits back to the disc titles.
 * */
public abstract class BaseXlet extends PlatformEvents implements BasicSidecarClient, PlayerFactory, FeedListener, RequestConfig {
	public boolean uiStarted = true;
	private String portalVersion = null;
	protected SimpleSidecarPlugin sidecarPlugin;

	/**
	 * Set once the UI has been started.
	 */
	public static boolean applicationReady = false;
	/**
	 * Available portal services
	 */
	public static PortalsServicesImpl portalsServices;
	private static int videoResolution;
	protected static boolean portalAvailable = true;
	private String skinPropertiesFile;
	/**
	 * All of the different dialogs that this can show
	 */
	protected MenuView legacyWarningDialog, whatsNewDialog, connectionErrorDialog, errorDialog, insufficientSpaceDialog, starvedDialog;
	/**
	 * Control flow flag.
	 */
	private boolean legacyWarningShown = false, notYetStarted = true;
	/**
	 * used to keep track of the current pending dialog, in case one comes up before initialization is complete
	 */
	private Menu savedScreen, pendingDialog;
	/**
	 * Loads up the resources, and keeps track of that process.
	 */
	protected LoadTracker loadingTask;
	protected LoadingScreen loader;
	protected ResourceLoader resourceLoader;
	protected ResourceUpdater resourceUpdater;
	protected boolean legacyLoaded, normalLoaded, initialized = false, deferredStart = false;
	private boolean autoStart = true;
	protected Colors cache;
	protected UiHelper uiHelper;
	protected int screenWidth;
	protected int screenHeight;
	
	/**
	 * Event feedback loop
	 */
	private FeedbackSender feedbackSender;
	private FeedManager feedManager;
	protected String menuLanguageCode = null;
	/**
	 * Persistent settings of the portal.
	 */
	protected PortalContext persistentCache;
	/**
	 * Keeps track of the start time for when the portal app was started
	 */
	protected long portalStartTime;
	/**
	 * The running portal application.
	 */
	protected PortalApplication application;
	/**
	 * The main context of this xlet
	 */
	protected App app;
	/**
	 * The cache that gets cleaned up when the portals are cleaned up
	 */
	protected ObjectCache objectCache;
	protected boolean autoLoad = true;
	/**
	 * Notifies listener when the player is created or destroyed.
	 */
	private PlayerFactoryListener playerFactoryListener;
	boolean firstPass = true;
	/**
	 * Handler of the active skin.
	 */
	private Alignment skinHandler;
	/**
	 * Title to exit to, read from the skin.
	 */
	public static int exitCode = 0;
	/**
	 * responsible for making sure that the registers are set correctly.
	 */
	private RegisterInitializer versionChecker;

	/**
	 * What gets called when starting the xlet
	 */
	public abstract void setContext(App context);

	public void startXlet() throws XletStateChangeException {
		app = getPlayerContext();
		setContext(app);
		// The context must be set first, because the logger configuration is read from App's root
		// path.
		Logger.loadConfig("logger.properties", App.getInstance().getRootPath());
		Logger.start();
		Logger.startTracking(5);
		Logger.log("starting loggerV2...", 1);
		super.startXlet();
		// The exit-reason register is 1 while the xlet runs. Only exitPortal writes 0, so a later
		// title can tell a normal exit from any other exit.
		RegisterBank.getInstance().setGPR(App.getInstance().getExitReasonRegister(), 1);
	}

	/**
	 * The page the portal draws on.
	 */
	public Page getPage() {
		return super.page;
	}

	protected PlayerFactory createPlayerFactory() {
		return this;
	}

	/**
	 * Used to support the PlatformEvents logic for handling Player Events
	 */
	public Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException {
		Player player = Manager.createPlayer(locator);
		notifyPlayerCreated(player);
		return player;
	}

	public Player getAutostartPlayer(XletContext context) throws ServiceContextException {
		Player player = Playback.findPlayer(context);
		notifyPlayerCreated(player);
		return player;
	}

	/**
	 * The listener is notified before close, while the player is still open.
	 */
	public void destroyPlayer(Player player) {
		notifyPlayerDestroyed(player);
		player.close();
	}

	protected void notifyPlayerCreated(Player player) {
		if (playerFactoryListener != null) {
			playerFactoryListener.onPlayerCreated(player);
		}
	}

	protected void notifyPlayerDestroyed(Player player) {
		if (playerFactoryListener != null) {
			playerFactoryListener.onPlayerDestroyed(player);
		}
	}

	/**
	 * This is where we decide what we should actually ask for
	 * */
	public void checkTitle() {
		// The sidecar is registered only when isAllowed permits it for this disc version.
		if (isAllowed(GeneralRegister.SIDECAR)) {
			registerSidecar();
		}

		// PSR 4 holds the current title number, as logRunInfo labels it. Title 0 jumps to title
		// 65, and only title 65 starts the portal. Other titles are left alone.
		int psr = RegisterBank.getInstance().getPSR(4);
		Logger.log("(&*)currentTitleNumber: " + psr, 2);
		if (psr == 0) {
			Playback.selectTitle(65);
		}
		if (psr == 65) {
			initializePortal(65);
		}
	}

	protected MenuHost createMenuHost() {
		return new ViewFactory();
	}

	/**
	 * Checks whether the portal can be started.
	 *
	 * @return 0 if it can, otherwise an error code for {@link #errorMessage(int)}
	 */
	public int checkErrors() {
		// The sender is created only to get the server URL for the blocked check, which the feed
		// manager picks (skin, override, disc.properties) when it is set up.
		getFeedManager();
		FeedbackSender sender = new FeedbackSender(this);

		// profile 2.0 player required
		if (Capabilities.isProfileUnsupported()) {
			return 3;
		}

		// not connected
		if (Capabilities.isNetworkUnavailable()) {
			return 1;
		}

		// Code 0 needs all three conditions: the server URL is not blocked, the network is
		// enabled, and the player is up to date. A blocked URL or a disabled network reports 2.
		if (!DiscUtils.isBlocked(sender.getServerUrl()) && DiscUtils.isNetworkEnabled()) {
			if (!DiscUtils.isPlayerUpToDate()) {
				// BD-Live update required
				return 4;
			} else {
				return 0;
			}
		}

		// network access prohibited
		return 2;
	}

	public String errorMessage(int i) {
		switch (i) {
		case 1:
			return Translator.getInstance().getString("ERROR_NOT_CONNECTED");
		case 2:
			return Translator.getInstance().getString("ERROR_NETWORK_ACCESS_PROHIBITED");
		case 3:
			return Translator.getInstance().getString("PROFILE_TWO_PLAYER_REQUIRED_MESSAGE");
		case 4:
			return Translator.getInstance().getString("BDLIVE_UPDATE_REQUIRED");
		}

		// Codes outside 1 to 4 give an empty message.
		return "";
	}

	/**
	 * this is called when the Title changes
	 *
	 * @param titleNum
	 *            New title to initialize
	 */
	public void initializePortal(int titleNum) {
		Logger.log("(&*) ==================  BaseXlet initializePortal(" + titleNum + ")  ======================= (*&)", 2);
		logRunInfo(2);
		Logger.log("(&*) ==================  BaseXlet initializePortal(" + titleNum + ")  ======================= (*&)", 2);
		if (titleNum == 65) {
			// firstPass makes the error checks and the portal start run once. Later calls for
			// title 65 are only logged.
			if (firstPass) {
				// only start up once
				firstPass = false;
				Logger.log("loaded pre-portal resources", 2);
				int nextActivity = checkErrors();
				Logger.log("errors checked: " + nextActivity, 2);
				if (nextActivity != 0) {
					Logger.log("Got an error!", 1);
					switch (nextActivity) {
					// Only "not connected" offers a Try Again button. Codes 2 to 4 show the same
					// Exit-only notice with a different message.
					case 1: // not connected
						connectionErrorDialog = app.createErrorDialog1080(null);
						connectionErrorDialog.setType(3);
						connectionErrorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), Translator.getInstance().getString("TRY_AGAIN_BUTTON"));
						connectionErrorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
						connectionErrorDialog.setMessage(errorMessage(nextActivity));
						connectionErrorDialog.show();
						break;
					case 2: // network access prohibited
						connectionErrorDialog = app.createNoticeDialog1080(null);
						connectionErrorDialog.setType(4);
						connectionErrorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), "");
						connectionErrorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
						connectionErrorDialog.setMessage(errorMessage(nextActivity));
						connectionErrorDialog.show();
						break;
					case 3: // profile 2.0 player required
						connectionErrorDialog = app.createNoticeDialog1080(null);
						connectionErrorDialog.setType(4);
						connectionErrorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), "");
						connectionErrorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
						connectionErrorDialog.setMessage(errorMessage(nextActivity));
						connectionErrorDialog.show();
						break;
					case 4:
						connectionErrorDialog = app.createNoticeDialog1080(null);
						connectionErrorDialog.setType(4);
						connectionErrorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), "");
						connectionErrorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
						connectionErrorDialog.setMessage(errorMessage(nextActivity));
						connectionErrorDialog.show();
						break;
					}
					Logger.log("created an error screen", 1);

					app.getDisplay().repaint();
					// The portal is marked unavailable after the dialog is shown. handleException
					// then ignores further errors while this dialog is up.
					setPortalUnavailable();
				} else if (isLegacyDisc()) {
					Logger.log("legacy disc, so starting legacy portals", 2);
					showLegacyWarning();
				} else {
					Logger.log("normal start", 2);
					startPortal();
				}
			} else {
				Logger.log("already called initializePortal, ignoring title:" + titleNum, 2);
			}
		}
	}

	public void onTitleStarted(int titleNum) {
		initializePortal(titleNum);
	}

	public void stopApp() {
		app.stop();
		super.page.clear();
	}

	/**
	 * Passes the names of the current selection to the UI helper.
	 */
	public void saveSelection() {
		int newObjId = app.getTabBar().getSelectedId();
		String appName = getFeedManager().getAppName(newObjId);

		String appVersion;
		// When the main tab is selected, the version comes from the trailer menu's selection.
		// Otherwise it comes from the main menu's selection.
		if (getFeedManager().getMainTabId() == newObjId) {
			appVersion = getFeedManager().getAppVersion(app.getTrailerMenu().getSelectedIndex());
		} else {
			appVersion = getFeedManager().getAppVersion(app.getMainMenu().getSelectedIndex());
		}
		uiHelper.save(appName, appVersion);
	}

	/**
	 * This method gets called when the Portal gets unloaded. Mostly for cleaning up basically
	 */
	public void onUnload() {
		try {
			// The current selection, once the UI started, is saved before stopApp clears the page
			// and before app is torn down. Any exception in this block skips the rest of it,
			// but cleanupPortals below still runs.
			if (uiHelper != null) {
				saveSelection();
			}
			stopApp();
			if (sidecarPlugin != null) {
				((BasicSidecarPlugin) sidecarPlugin).close();
			}
			// A stopped event is sent only when the started event could have been sent, that is,
			// after startUiIfReady finished.
			if (applicationReady) {
				sendStoppedEvent();
			}
			if (app != null) {
				app.getDisplayQueue().stop();
				app.setStopped(true);
				// Playback is stopped only when the active playback is not the one owned by the
				// video plane's window.
				if (app.getVideoPlane() != null && Playback.getActive() != app.getVideoPlane().getWindow().getPlayback()) {
					getFeedManager().stopPlayback();
					Logger.log("feedManager has called stop playback", 3);
				}
			}
			if (getFeedManager() != null) {
				getFeedManager().cleanup();
				Logger.log("done with cleanup feedManager", 2);
			}
		} catch (Exception e) {
			Logger.log("got an exception on stopApplication, ignoring. exception: ", e, 5);
		}

		try {
			cleanupPortals();

		} catch (Exception e2) {
			Logger.log("got an exception cleaning up: ", e2, 5);
		} finally {
			Logger.log("(&*) ================== BaseXlet stopApplication ======================= (*&)", 2);
			logRunInfo(2);
			Logger.log("(&*) ================= End BaseXlet stopApplication ======================= (*&)", 2);
			// reset logger
			Logger.stopTracking(5);
			Logger.shutdown();
		}
		// cleanupPortals has already stopped the guard. initialized is cleared as well, so
		// updateApplication no longer calls check on it.
		MemoryGuard.active = null;
		initialized = false;
		super.onUnload();
	}

	/**
	 * This uses cache and skinHandler without null checks, so loadDiscProperties must have run
	 * first. app is cleared last because the steps above still use it.
	 */
	public void cleanupPortals() {
		Logger.log("In cleanupPortals", 2);
		if (app != null) {
			app.stop();
			app.dispose();
		}
		if (objectCache != null) {
			objectCache.clear();
			objectCache = null;
		}
		DiskCache.getInstance().clear();
		App.reset();
		cache.clear();
		cache.release();
		if (MemoryGuard.active != null) {
			MemoryGuard.active.stop();
		}
		Features.reset();
		if (App.getScheduler() != null) {
			App.getScheduler().cancel();
		}
		skinHandler.unload();
		app = null;
		Logger.log("done with cleanupPortals", 2);
	}

	public void showLegacyWarning() {
		String[] newContent = getFeedManager().getNewContent();

		legacyWarningDialog = app.createLegacyDialog(null);
		legacyWarningDialog.setType(3);
		legacyWarningDialog.setButtons(Translator.getInstance().getString("WHATS_NEW_BUTTON"), Translator.getInstance().getString("TOP_MENU_BUTTON"));
		legacyWarningDialog.setTitle(Translator.getInstance().getString("LEGACY_LIVE_EXTRAS_AVAILABLE_HEADER"));
		// getNewContent must return at least two entries, which fill the two message parameters.
		legacyWarningDialog.setMessageWithParams(Translator.getInstance().getString("LEGACY_NEW_CONTENT_DESCRIPTION"), newContent[0], newContent[1]);
		legacyWarningDialog.show();
		app.getDisplay().repaint();
	}

	public void startPortal() {
		// With autoLoad off, nothing loads and only deferredStart records the request.
		if (autoLoad) {
			if (App.isPreloadEnabled()) {
				app.preload();
			}
			loadResources();
			// The object cache is created once and reused across retries.
			if (objectCache == null) {
				objectCache = createCache();
			}
		} else {
			deferredStart = true;
		}
	}

	/**
	 * Starts up the loading process again.
	 * */
	public void loadResources() {
		Logger.log("starting load process", 2);

		// A retry gets a new tracker and loading screen but reuses any loader and updater still
		// set. startUiIfReady clears those two fields only after a successful start.
		loadingTask = new LoadTracker(this);
		loader = new LoadingScreen(this, super.page, Integer.MAX_VALUE);
		loader.show();
		if (resourceLoader == null) {
			resourceLoader = new ResourceLoader(this, loader, getFeedManager().getResources());
		}
		if (resourceUpdater == null) {
			resourceUpdater = new ResourceUpdater(this, loader, getFeedManager().getResources(),cache);
		}

		app.prepareLoading();
		DisplayQueue queue = app.getDisplayQueue();
		// The queue is cleared first so that a retry does not queue the loaders twice.
		queue.clear();
		queue.add(resourceLoader);
		queue.add(resourceUpdater);
		Logger.log("done initializing", 2);
	}

	/**
	 * Called when a stream has finished loading; starts the UI once both are ready.
	 */
	public void onStreamReady(int streamType) {
		switch (streamType) {
		case 0:
			normalLoaded = true;
			break;
		case 1:
			legacyLoaded = true;
			break;
		}
		// The UI waits for both stream types, 0 and 1, whichever arrives first. Any other stream
		// type is ignored.
		if (normalLoaded && legacyLoaded) {
			startUiIfReady();
		}

	}

	public void startUiIfReady() {
		// The loading screen is hidden on both outcomes, whether the UI starts or an error dialog
		// replaces it.
		if (loader != null && loader.isLoading()) {
			loader.hide();
			loader = null;
		}
		// The UI starts at most once. uiStarted is true until this branch runs, and is then set
		// false so that a second call returns early.
		if (!isPortalUnavailable() && normalLoaded && legacyLoaded) {
			if (!uiStarted) {
				return;
			}
			uiStarted = false;
			App.getInstance().clearResources();
			application = createApplication();
			Logger.log("createdApplication!", 2);
			application.initialize();
			Logger.log("initialized!", 2);
			uiHelper = new UiHelper(this);
			applicationReady = true;
			app.getVideoPlane().getWindow().show();
			// The video window is resized only when downloads are enabled and uiHelper reports
			// both a width and a height.
			if (isDownloadEnabled() && readBindingUnit()) {
				app.getVideoPlane().getWindow().setSize(screenWidth, screenHeight);
			}

			initialized = true;
			notYetStarted = false;
			resourceLoader = null;
			resourceUpdater = null;
			Logger.log("done starting UI!", 2);
			sendStartedEvent();

		} else {
			// This branch runs when the portal is unavailable or a stream is still loading.
			// Callers that reach it, such as handleException, set pendingDialog first.
			DisplayQueue queue = app.getDisplayQueue();
			if (queue != null) {
				queue.remove(resourceLoader);
			}
			// Focus goes to index 0, the first button, which these dialogs label Exit. A dialog
			// shown at once (insufficient space) leaves pendingDialog unset.
			if (pendingDialog != null) {
				pendingDialog.setFocusIndex(0);
			}
			showPendingDialog();
		}
	}

	/**
	 * Returns true if downloads are enabled.
	 */
	protected boolean isDownloadEnabled() {
		return RegisterBank.getInstance().getGPR(App.getInstance().getDownloadRegister()) == 1;
	}

	protected boolean readBindingUnit() {
		boolean ready = false;
		uiHelper.refresh();
		screenWidth = uiHelper.getWidth();
		// A width or height of -1 means the size is not available. When the width is -1,
		// screenHeight keeps its previous value.
		if (screenWidth == -1) {
			ready = false;
		} else {
			screenHeight = uiHelper.getHeight();
			if (screenHeight == -1) {
				ready = false;
			} else {
				ready = true;
			}
		}
		return ready;
	}

	private void sendStartedEvent() {
		EventReporter event = new EventReporter(feedbackSender.getServerUrl(), this);
		try {
			portalStartTime = System.currentTimeMillis();
			event.report("Feature", PortalEvents.started("BD-Live Portal", -1));
		} catch (Throwable t) {
			Logger.log("sendPortalStartedEvent exception: ", t, 4);
		}
	}

	private void sendStoppedEvent() {
		EventReporter event = new EventReporter(feedbackSender.getServerUrl(), this);
		try {
			// The duration is reported in whole seconds. For example, 125,400 ms gives 125.
			event.report("Feature", PortalEvents.stopped("BD-Live Portal", (int) (System.currentTimeMillis() - portalStartTime) / 1000));
		} catch (Throwable t) {
			Logger.log("sendPortalStoppedEvent exception: ", t, 4);
		}
	}

	public PortalApplication createApplication() {
		return new PortalApplication(app, persistentCache, createMenuHost());
	}

	/**
	 * Returns the <code>portal.version</code> property.
	 */
	public String getPortalVersion() {
		// The version is read once and cached. A read failure is cached as "unknown : " plus the
		// message. A file without the property leaves the field null, so the next call reads it
		// again.
		if (portalVersion == null) {
			try {
				Properties props = new Properties();
				InputStream in = this.getClass().getClassLoader().getResourceAsStream("portal.version");
				if (in == null) {
					// fall back to reading the file directly
					System.out.println("unable to load via getResourceAsStream; trying file");
					in = new FileInputStream("portal.version");
				}

				try {
					props.load(in);
				} finally {
					in.close();
				}

				portalVersion = props.getProperty("portal.version");
			} catch (Exception e) {
				portalVersion = "unknown : " + e.getMessage();
			}
		}
		return portalVersion;
	}

	/**
	 * Logs information about the current running state of the application.
	 *
	 * @param logLevel
	 *            The log level
	 */
	public void logRunInfo(int logLevel) {
		Logger.log("Live Extras Version: " + getPortalVersion(), logLevel);
		Logger.log("free memory: " + Runtime.getRuntime().freeMemory(), logLevel);
		Logger.log("current memory: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()), logLevel);
		Logger.log("total memory: " + Runtime.getRuntime().totalMemory(), logLevel);
		Logger.log("title: " + RegisterBank.getInstance().getPSR(4), logLevel);
		Logger.log("playItem: " + RegisterBank.getInstance().getPSR(7), logLevel);
		Logger.log("playList: " + RegisterBank.getInstance().getPSR(6), logLevel);
		Logger.log("Number of active threads: " + Thread.activeCount(), logLevel);

		Logger.log("Menu Language: " + getMenuLanguage(), logLevel);
		Logger.log("Menu Language GPR: " + RegisterBank.getInstance().getGPR(1101), logLevel);

		Logger.log("Audio Language: " + getAudioLanguage(), logLevel);
		Logger.log("Audio Language GPR: " + RegisterBank.getInstance().getGPR(1102), logLevel);

		Logger.log("Subtitle Language: " + getSubtitleLanguage(), logLevel);
		Logger.log("Subtitle Language GPR: " + RegisterBank.getInstance().getGPR(1103), logLevel);
	}

	/**
	 * Returns <code>true</code> if the disc being played is a legacy disc.
	 */
	public static boolean isLegacyDisc() {
		return Features.getInstance().isLegacy();
	}

	/**
	 * Loads disc.properties and the skin, falling back to the default skin.
	 */
	public void loadDiscProperties() {
		try {
			Logger.log("loading disc.properties ...", 2);
			StringBuffer filename = new StringBuffer(System.getProperty("bluray.vfs.root"));
			// This builds <vfs root>/BDMV/JAR/99999/disc.properties. If it cannot be read, the
			// error is logged and skin loading still goes ahead.
			filename.append(File.separator).append("BDMV").append(File.separator)
					.append("JAR").append(File.separator)
					.append("99999").append(File.separator)
					.append("disc.properties");

			FileInputStream discPropertyStream = new FileInputStream(filename.toString());
			try {
				Features.getInstance().load(discPropertyStream);
			} finally {
				discPropertyStream.close();
			}

		} catch (Exception e) {
			Logger.log(getClass(), e, 4);
		}

		String skinPath = getSkinFile();
		if (skinPath != null) {
			System.out.println("skinProperties VFS: " + DiscUtils.toVfsPath(skinPath));
			try {
				loadSkin(skinPath);
			} catch (Exception e) {
				// If anything goes wrong, reset the skin flag and just load the
				// default skin
				Logger.log("Unable to load skin, loading default skin. Attempted skin: " + skinPath, e, 5);
				// The partly applied skin is cleared before the default skin is loaded over it.
				fallbackToDefaultSkin();
				loadDefaultSkin();
			}
		} else {
			// load the default skin
			loadDefaultSkin();
		}

		// This is just in case everything fails, something should be loaded so that it will not be null.
		cache.ensureLoaded();
	}

	private void loadSkin(String skinPath) throws Exception {
		// Load up the skin properties
		FileInputStream skinPropertyStream = new FileInputStream(DiscUtils.toVfsPath(skinPath));
		try {
			SkinProperties.getInstance().load(skinPropertyStream);
		} finally {
			skinPropertyStream.close();
		}
		
		// Set the language
		String langCode = SkinProperties.getInstance().getLanguage();
		loadTranslation(SkinProperties.getInstance().getRootPath(), langCode);
		loadDiscBindings();
		skinHandler = new CustomSkin();
		SkinProperties.getInstance().configure((CustomSkin)skinHandler);
		skinHandler.load();
		App.getInstance().applySkin();
		exitCode = SkinProperties.getInstance().getExitCode();
		App.getInstance().setSkinned(true);
	}

	private void loadDiscBindings() throws Exception {
		// NOTE These paths are not resolved against the VFS root
		String discBindingFilename = SkinProperties.getInstance().getDiscBindingFile();
		String uiElementFilename = SkinProperties.getInstance().getUiElementFile();

		// Get the disc bindings, otherwise use defaults
		if (discBindingFilename != null && uiElementFilename != null) {
			FileInputStream discBindingStream = new FileInputStream(discBindingFilename);
			try {
				DiscBindings.getInstance().load(discBindingStream);
			} finally {
				discBindingStream.close();
			}

			// Load up the bindings
			cache = new SkinColors();
			((SkinColors)cache).setRootPath(SkinProperties.getInstance().getRootPath());
			DiscBindings.getInstance().apply(true,(SkinColors)cache);
			
			FileInputStream discUilementStream = new FileInputStream(uiElementFilename);
			try {
				// The same DiscBindings instance is loaded again, so the disc bindings must be
				// applied before the UI element file replaces them.
				DiscBindings.getInstance().load(discUilementStream);
			} finally {
				discUilementStream.close();
			}
			DiscBindings.getInstance().apply(false,(SkinColors)cache);
		} else {
			cache = new SkinColors();
		}
	}

	private void loadDefaultSkin() {
		// default language is in the base directory
		loadTranslation(DiscUtils.toVfsPath(App.getInstance().getRootPath()), null);
		cache = new DefaultColors();
		skinHandler = new DefaultSkin();
		skinHandler.load();
		App.getInstance().setSkinned(false);
		App.getInstance().applyDefaultSkin();
	}

	private void loadTranslation(String rootPath, String langCode) {
		Logger.log("loading translation...", 2);
		Translator.getInstance().load(rootPath, getMenuLanguage(), langCode);
	}

	/**
	 * If the skin doesn't load correctly, then it should fallback to the default one.
	 */
	private void fallbackToDefaultSkin() {
		App.getInstance().clearResources();
		clearSkinCache();
		App.getInstance().setSkinned(false);
	}

	private String getSkinFile() {
		return skinPropertiesFile;
	}

	public void clearSkinCache() {
		if (cache != null) {
			cache.clear();
		}
	}

	public void showPendingDialog() {
		if (pendingDialog != null) {
			app.getDisplay().repaint();
			app.getNavigator().navigateTo(pendingDialog);
			pendingDialog.show();
		}
	}

	/**
	 * Shows the error dialog that fits the given failure.
	 */
	public void handleException(Throwable t) {
		Logger.log("================--------------------=================",3);
		Logger.log("Got a general exception from feed manager!", 3);
		Logger.log("Exception", t, 1);
		Logger.log("================--------------------=================",3);

		// Once any error dialog has marked the portal unavailable, later errors are dropped until
		// onWarningResponse sets portalAvailable back to true. So only the first failure is shown.
		if (isPortalUnavailable()) {
			return;
		}
		if (notYetStarted) {
			super.page.clear();
		}
		if (t instanceof ConnectException) {
			savedScreen = app.getNavigator().getCurrent();
			// Any resolution other than 480 or 720 gets the 1080 dialog. That includes 0, the
			// value before setResolution is first called.
			if (videoResolution == 480) {
				errorDialog = app.createErrorDialog480(null);
			} else if (videoResolution == 720) {
				errorDialog = app.createErrorDialog720(null);
			} else { // Default to 1080
				errorDialog = app.createErrorDialog1080(null);
			}
			errorDialog.setType(3);
			errorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), Translator.getInstance().getString("TRY_AGAIN_BUTTON"));
			errorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
			errorDialog.setMessage(Translator.getInstance().getString("CONNECTION_LOST_ERROR_MESSAGE"));
			// The portal is marked unavailable before startUiIfReady runs. That makes
			// startUiIfReady take its else branch and show pendingDialog instead of starting the
			// UI.
			setPortalUnavailable();
			if (!notYetStarted) {
				app.getDisplay().repaint();
				app.getNavigator().navigateTo(errorDialog);
				errorDialog.show();
			} else {
				pendingDialog = errorDialog;
				startUiIfReady();
			}
		} else if (t instanceof InsufficientSpaceException) {
			InsufficientSpaceException e = (InsufficientSpaceException) t;
			savedScreen = app.getNavigator().getCurrent();
			if (videoResolution == 480) {
				insufficientSpaceDialog = app.createNoticeDialog480(null);
			} else if (videoResolution == 720) {
				insufficientSpaceDialog = app.createNoticeDialog720(null);
			} else { // Default to 1080
				insufficientSpaceDialog = app.createNoticeDialog1080(null);
			}
			insufficientSpaceDialog.setType(4);
			insufficientSpaceDialog.setButtons(Translator.getInstance().getString("CONTINUE_BUTTON"), "");
			insufficientSpaceDialog.setTitle(Translator.getInstance().getString("INSUFFICENT_DISC_SPACE_ERROR_TITLE"));
			insufficientSpaceDialog.setMessage(
					Translator.getInstance().format("INSUFFICENT_DISC_SPACE_ERROR_MESSAGE", new String[] { "" + e.getRequired(), "" + e.getAvailable() }));
			setPortalUnavailable();
			app.getDisplay().repaint();
			app.getNavigator().navigateTo(insufficientSpaceDialog);
			insufficientSpaceDialog.show();
		} else if (t instanceof BandwidthException) {
			savedScreen = app.getNavigator().getCurrent();
			if (videoResolution == 480) {
				starvedDialog = app.createErrorDialog480(null);
			} else if (videoResolution == 720) {
				starvedDialog = app.createErrorDialog720(null);
			} else { // Default to 1080
				starvedDialog = app.createErrorDialog1080(null);
			}
			starvedDialog.setType(3);
			starvedDialog.setButtons(Translator.getInstance().getString("DOWNLOAD_STARVED_BUTTON_TEXT"), Translator.getInstance().getString("CONTINUE_BUTTON"));
			starvedDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
			starvedDialog.setMessage(Translator.getInstance().getString("INSUFFICENT_BANDWIDTH_ERROR_TEXT"));
			setPortalUnavailable();
			app.getDisplay().repaint();
			app.getNavigator().navigateTo(starvedDialog);
			starvedDialog.show();
		} else if (t instanceof UnavailableException) {

			savedScreen = app.getNavigator().getCurrent();
			if (videoResolution == 480) {
				errorDialog = app.createErrorDialog480(null);
			} else if (videoResolution == 720) {
				errorDialog = app.createErrorDialog720(null);
			} else { // Default to 1080
				errorDialog = app.createErrorDialog1080(null);
			}
			errorDialog.setType(3);
			errorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), Translator.getInstance().getString("TRY_AGAIN_BUTTON"));
			errorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_UNAVAILABLE_ERROR_TITLE"));
			errorDialog.setMessage(Translator.getInstance().getString("LIVE_EXTRAS_UNAVAILABLE_ERROR_MESSAGE"));
			setPortalUnavailable();
			if (!notYetStarted) {
				app.getDisplay().repaint();
				app.getNavigator().navigateTo(errorDialog);
				errorDialog.show();
			} else {
				pendingDialog = errorDialog;
				startUiIfReady();
			}

		} else if (t instanceof ConnectionTimeoutException) {

			savedScreen = app.getNavigator().getCurrent();
			if (videoResolution == 480) {
				errorDialog = app.createErrorDialog480(null);
			} else if (videoResolution == 720) {
				errorDialog = app.createErrorDialog720(null);
			} else { // Default to 1080
				errorDialog = app.createErrorDialog1080(null);
			}

			errorDialog.setType(3);
			errorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), Translator.getInstance().getString("TRY_AGAIN_BUTTON"));
			errorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_TIMED_OUT_ERROR_TITLE"));
			errorDialog.setMessage(Translator.getInstance().getString("CONNECTION_TIMED_OUT_ERROR_TEXT"));
			setPortalUnavailable();
			if (!notYetStarted) {
				app.getDisplay().repaint();
				app.getNavigator().navigateTo(errorDialog);
				errorDialog.show();
			} else {
				pendingDialog = errorDialog;
				startUiIfReady();
			}
		} else {
			Logger.log("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-==>>>>>>>>>some other (unanticipiated) exception received.",
							4);
			savedScreen = app.getNavigator().getCurrent();
			if (videoResolution == 480) {
				errorDialog = app.createErrorDialog480(null);
			} else if (videoResolution == 720) {
				errorDialog = app.createErrorDialog720(null);
			} else { // Default to 1080
				errorDialog = app.createErrorDialog1080(null);
			}

			errorDialog.setType(3);
			errorDialog.setButtons(Translator.getInstance().getString("EXIT_BUTTON"), Translator.getInstance().getString("TRY_AGAIN_BUTTON"));
			errorDialog.setTitle(Translator.getInstance().getString("LIVE_EXTRAS_CONNECTION_ERROR_MESSAGE"));
			errorDialog.setMessage(Translator.getInstance().getString("CONNECTION_LOST_ERROR_MESSAGE"));
			setPortalUnavailable();
			if (!notYetStarted) {
				app.getDisplay().repaint();
				app.getNavigator().navigateTo(errorDialog);
				errorDialog.show();
			} else {
				pendingDialog = errorDialog;
				startUiIfReady();
			}
		}
		app.getDisplay().repaint();
	}

	/**
	 * Only errorDialog is returned. Notice, bandwidth and legacy dialogs are not reported here.
	 */
	public MenuView getCurrentDialog() {
		return errorDialog;
	}

	/**
	 * Once an error has been shown, the portal is no longer available until the user responds to it.
	 * */
	protected static void setPortalUnavailable() {
		portalAvailable = false;
	}

	/**
	 * Indicates whether or not portals are inactive. They could be inactive due to general errors.
	 *
	 * @return true if the portal is unavailable
	 * */
	public static boolean isPortalUnavailable() {
		return !portalAvailable;
	}

	protected void enterScreen() throws InterruptedException {
		Logger.log("==>seutpApplication called<==", 1);
		super.enterScreen();
	}

	protected void setupInputs() {
		Logger.log("==>setupDisplay called<==", 1);
		super.setupInputs();
	}

	protected void preLoad() throws InterruptedException {
		Logger.log("**P O R T A L   L O A D**", 3);
		readXletArgs();
		loadDiscProperties();
	}

	/**
	 * This method gets called when the Portal gets loaded
	 */
	public void onLoad() {
		Logger.reset();
		Logger.log("**PORTAL START**", 2);
		// set the current active xlet
		app.setXlet(this);
		// 12L * 1024 * 1024 is 12,582,912 bytes. The L suffix keeps the product in long
		// arithmetic.
		MemoryGuard.active = new HeapGuard(this, 12L * 1024 * 1024);
		// Reset the first time stuff
		app.resetFirstRun();
		
		app.setStopped(false);
		// persistentCache must exist before checkTitle can start the portal, because
		// createApplication passes it on.
		persistentCache = new PortalContext(app);
		checkTitle();
	}

	public void keyPressed(KeyEvent event) {
		// Enter during loading cancels the load and leaves the portal. Otherwise Enter falls
		// through to the key handling below.
		if (event.getKeyCode() == KeyEvent.VK_ENTER && loader != null && loader.isLoading()) {
			loader.cancel();
			if (isLegacyDisc()) {
				exitLegacyPortal();
			} else {
				exitPortal(exitCode);
			}
		} else if (Color.yellow.equals(getKeyColor(event.getKeyCode()))) {
			HelpScreen help = app.getHelpScreen();
			Menu currentScreen = app.getNavigator().getCurrent();

			// Help is not opened over a dialog or over the playback screen. Pressing yellow again
			// while help is showing closes it.
			if (!help.isShowing() && !(currentScreen instanceof DialogMenu) && !app.getNavigator().getCurrent().equals(app.getPlaybackScreen())) {
				app.getPlayerControls().pause();
				help.setReturnMenu(currentScreen);
				help.setHelpText(app.getNavigator().getCurrent().getHelpText());
				help.show();
			} else if (help.isShowing()) {
				help.close();
			}
		} else if (Color.blue.equals(getKeyColor(event.getKeyCode()))) {
			Logger.log("blue key pressed, logging run info.", 5);
			logRunInfo(5);
			Logger.log("Done logging run info", 5);
		} else {
			// Keys are forwarded only while app exists. cleanupPortals sets it to null.
			if (app != null) {
				app.handleKey(event.getKeyCode(), event.getWhen());
			}
		}
	}

	private static Color getKeyColor(int keyCode) {
		HEventRepresentation rep = HRcCapabilities.getRepresentation(keyCode);

		// Use black if not available
		return (rep != null) ? rep.getColor() : Color.black;
	}

	public boolean updateApplication() {
		boolean result = false;
		try {
			// An exception from the superclass is logged and reported as false.
			result = super.updateApplication();
		} catch (Exception e) {
			Logger.log("(&*) updateApplication exception", e, 4);
		}
		// The memory guard is checked only after the UI has started.
		if (initialized)
			MemoryGuard.active.check();
		return result;

	}

	protected ObjectCache createCache() {
		// set the cache directory
		try {
			StringBuffer cacheDirectory = new StringBuffer(DiscUtils.toVfsPath(App.getInstance().getRootPath()));
			cacheDirectory.append(File.separator);
			// The cache directory is the VFS form of App's root path plus a trailing separator. A
			// malformed path is logged, and DiskCache is returned anyway.
			DiskCache.getInstance().setCacheDirectory(cacheDirectory.toString());
		} catch (MalformedURLException e) {
			Logger.log(e, 4);
		}

		return DiskCache.getInstance();
	}

	protected App getPlayerContext() {
		return App.getInstance();
	}

	public PortalsServicesImpl getPortalsServices() {
		// The services object is static, so it is created once and shared by every instance.
		if (portalsServices == null) {
			portalsServices = new PortalsServicesImpl(this);
		}
		return portalsServices;
	}

	public void resetSession() {
		App.reset();
	}

	public void returnToSavedScreen() {
		if (savedScreen == null) {
			app.getNavigator().navigateTo(app.getMainMenu());
			app.getMainMenu().activate();
		} else {
			app.getNavigator().navigateTo(savedScreen);
		}

	}

	/**
	 * Callback for when the user responds to one of the dialogs shown by this xlet.
	 *
	 * @param response
	 *            is 0 for "button 1" and 1 for "button 2"
	 */
	public void onWarningResponse(MenuView source, int response) {
		Logger.log("warningResponse: " + source + "/" + response, 2);
		// Button 0 on either legacy dialog starts the portal. Button 1 on the first legacy dialog
		// replaces it with the reinsert dialog. On that second dialog, button 1 leaves the portal.
		if ((source == legacyWarningDialog) || (source == whatsNewDialog)) {
			if (legacyWarningShown) {
				if (response == 0) {
					Logger.log("moving on to portals!", 2);
					startPortal();
				} else {
					Logger.log("moving on to Menus!", 2);
					exitLegacyPortal();
				}
			} else {
				if (response == 0) {
					Logger.log("moving on to portals!", 2);
					startPortal();
				} else {
					legacyWarningShown = true;
					legacyWarningDialog.dismiss();
					whatsNewDialog = app.createErrorDialog1080(null);
					whatsNewDialog.setType(3);
					whatsNewDialog.setButtons(Translator.getInstance().getString("WHATS_NEW_BUTTON"), Translator.getInstance().getString("TOP_MENU_BUTTON"));
					whatsNewDialog.setTitle(Translator.getInstance().getString("LEGACY_LIVE_EXTRAS_AVAILABLE_HEADER"));
					whatsNewDialog.setAlignment(Alignment.DEFAULT);
					whatsNewDialog.setMessage(Translator.getInstance().getString("LEGACY_REINSERT_MESSAGE"));
					whatsNewDialog.show();
					super.page.clear();
				}
			}
		} else if (source == insufficientSpaceDialog) {
			// Each branch makes the portal available again before acting, so a new failure can
			// show its own dialog.
			portalAvailable = true;
			if (app.getPlaybackScreen() != null && app.getPlaybackScreen().equals(app.getNavigator().getCurrent())) {
				app.getXlet().getFeedManager().stopPlayback();
			} else {
				returnToSavedScreen();
			}
		} else if (source == errorDialog) {
			portalAvailable = true;
			if (response == 0) {
				// Exit
				if (isLegacyDisc()) {
					exitLegacyPortal();
				} else {
					exitPortal(exitCode);
				}
			} else {
				// Try Again before the UI has started runs the whole load again. After start, it
				// only returns to the screen that was showing when the error came.
				if (notYetStarted) {
					super.page.clear();
					startPortal();
				} else {
					returnToSavedScreen();
				}
			}
		} else if (source == connectionErrorDialog) {
			portalAvailable = true;
			if (response == 0) {
				// Exit
				if (isLegacyDisc()) {
					exitLegacyPortal();
				} else {
					exitPortal(exitCode);
				}
			} else {
				if (isLegacyDisc()) {
					showLegacyWarning();
				} else {
					super.page.clear();
					startPortal();
				}

			}
		} else if (source == starvedDialog) {
			portalAvailable = true;
			// Both buttons resume downloads. Button 0 retries first with the current options.
			if (response == 0) {
				getFeedManager().retryDownload(OptionsMenu.getDownloadOption(), OptionsMenu.getStreamOption());
				App.getInstance().resumeDownloads();
			} else {
				App.getInstance().resumeDownloads();
			}
		}
	}

	/**
	 * sets exit reason and loads the next title.
	 * @param nextTitle
	 */
	public void exitPortal(int nextTitle) {
		Logger.log("Exiting Portal normally.", 2);
		// Set the exit reason
		RegisterBank.getInstance().setGPR(App.getInstance().getExitReasonRegister(), 0);
		// Set the exit code
		RegisterBank.getInstance().setGPR(App.getInstance().getExitCodeRegister(), nextTitle);
		Playback.selectTitle(App.getInstance().getReturnTitle());
	}

	/**
	 * Returns global feed manager, which is responsible for making backend requests.
	 *
	 * @return global feed manager
	 */
	public FeedManager getFeedManager() {
		if (feedManager == null) {
			Logger.log("setting up feed manager", 2);
			initFeedManager();
		}

		return feedManager;
	}

	/**
	 * Initializes the feed manager.
	 */
	protected void initFeedManager() {
		String bindingUnitDir = DiscUtils.getBindingUnitDir();

		// For a skinned disc, only the skin's server URL is used. Otherwise an override wins over
		// disc.properties. If neither gives a value, ServerConfig keeps what it already had.
		if (App.getInstance().isSkinned()) {
			if (SkinProperties.getInstance().getServerUrl() != null) {
				ServerConfig.serverUrl = SkinProperties.getInstance().getServerUrl();
			}
		} else {
			if (DiscUtils.hasServerUrlOverride()) {
				ServerConfig.serverUrl = DiscUtils.getServerUrlOverride();
			} else {
				if (Features.getInstance().getServerUrl() != null) {
					ServerConfig.serverUrl = Features.getInstance().getServerUrl();
				}
			}
			if (DiscUtils.hasSecondaryUrlOverride()) {
				ServerConfig.secondaryUrl = DiscUtils.getSecondaryUrlOverride();
			} else {
				if (Features.getInstance().getSecondaryUrl() != null) {
					ServerConfig.secondaryUrl = Features.getInstance().getSecondaryUrl();
				}
			}

			// The binding unit directory is replaced from disc.properties only for discs without a
			// skin.
			if (Features.getInstance().getBindingUnitDir() != null) {
				bindingUnitDir = Features.getInstance().getBindingUnitDir();
			}

		}

		feedbackSender = new FeedbackSender(this);

		String audioLanguage = getAudioLanguage();
		// Audio and subtitle codes that Languages does not know are passed to the feed manager as
		// empty strings.
		if (Languages.lookup(audioLanguage) == null) {
			audioLanguage = "";
		}
		String subtitleLanguage = getSubtitleLanguage();
		if (Languages.lookup(subtitleLanguage) == null) {
			subtitleLanguage = "";
		}

		feedManager = new FeedManager(this, super.page, System.getProperty("bluray.bindingunit.root") + File.separator + bindingUnitDir,
				feedbackSender.getServerUrl(), this.getMenuLanguage(), audioLanguage, subtitleLanguage, app.getPlayerInfo());
	}

	public String getMenuLanguage() {
		// The menu language is resolved once and cached for the rest of the session.
		if (menuLanguageCode != null) {
			return menuLanguageCode;
		} else {
			String langCode = DiscUtils.toLanguageCode(RegisterBank.getInstance().getGPR(1101));
			// indexOf(0) searches for the NUL character. Such codes are logged with each NUL shown
			// as '0' so the log line stays readable.
			if (langCode.indexOf(0) > -1) {
				Logger.log("getPortalMenuLanguage() found language code with null characters(0): " + langCode.replace('\0', '0'), 2);
			} else {
				Logger.log("getPortalMenuLanguage() found language code: " + langCode, 2);
			}

			// A code that Languages does not know falls back to "eng".
			if (Languages.lookup(langCode) == null) {
				Logger.log("couldn't find code. setting to default code: eng", 2);
				langCode = "eng"; // the default is eng
			}
			Logger.log("using language code: " + langCode, 2);
			menuLanguageCode = langCode;
			return langCode;
		}
	}

	public static String getAudioLanguage() {
		String code = DiscUtils.toLanguageCode(RegisterBank.getInstance().getGPR(1102));
		Logger.log("audioLanguage = " + code, 2);
		return code;
	}

	public static String getSubtitleLanguage() {
		String code = DiscUtils.toLanguageCode(RegisterBank.getInstance().getGPR(1103));
		Logger.log("subtitleLanguage = " + code, 2);
		return code;
	}

	/**
	 * Sets the video resolution, which decides which dialog variants are shown.
	 *
	 * @param newResolution
	 *            New video resolution to set for the application
	 * */
	public static void setResolution(int newResolution) {
		videoResolution = newResolution;
	}

	public boolean isReady() {
		return autoStart;
	}

	public void setReady(boolean value) {
		autoStart = value;
	}

	/**
	 * Reads the skin properties file name from the <code>javax.tv.xlet.args</code> property.
	 */
	private void readXletArgs() {
		String[] args = null;
		if (DiscUtils.argsAsString()) {
			String s = (String) getContext().getXletProperty("javax.tv.xlet.args");
			if (s != null) {
				args = DiscUtils.splitArgs(s);
			}
		} else {
			args = (String[]) getContext().getXletProperty("javax.tv.xlet.args");
		}

		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				try {
					// Only arguments of the form skin.properties.filename=path are used, and the
					// value is everything after the first '='. For example,
					// "skin.properties.filename=skin/a.properties" gives "skin/a.properties". With
					// no '=' the index is -1, so substring(0) keeps the whole argument. If the
					// argument repeats, the last one wins.
					if (args[i].startsWith("skin.properties.filename")) {
						skinPropertiesFile = args[i].substring(args[i].indexOf("=") + 1);
						// an empty value means no skin
						if (skinPropertiesFile == null || skinPropertiesFile.equals("")) {
							skinPropertiesFile = null;
						}
					}
				} catch (Exception e) {
					Logger.log("Unable to process parameter", e, 1);
				}
			}

		}
	}

	public boolean isAllowed(GeneralRegister generalRegister) {
		String discVersion = Features.getInstance().getProperty("disc.version");
		// A missing disc.version, or one that is not exactly 8 characters long, allows every
		// register without consulting the register checker.
		if (discVersion == null || discVersion.length() != 8) return true;
		try {
			int value = Integer.parseInt(discVersion);
			// Values below 20120301 are allowed outright. For example, "20111231" passes here,
			// while "20120301" and above go on to the register check. A non-numeric 8-character
			// value is also allowed, through the catch.
			if (value < 20120301) return true;
		} catch (Exception e) {
			return true;
		}
		if (versionChecker == null) versionChecker = new RegisterInitializer();
		return versionChecker.isRegisterSet(generalRegister);
	}

	public InteractiveTitleConfig[] getInteractiveTitleConfigs() {
		// Title 65 is the same title that checkTitle selects and that initializePortal starts.
		return new InteractiveTitleConfig[] { new InteractiveTitleConfig(65, new int[] {
				38, 40, 37, 39, 10, 417, 412, 425, 424, 19, 462, 463, 464, 465 }) };
	}

	public long[] getChapterMarks(int title) {
		return new long[0];
	}

	private void registerSidecar() {
		// Initialize sidecar plugin just to register the client and a handler for the "mediaTime" command
		sidecarPlugin = new PortalSidecarPlugin(this, getContext(), this, this, this.getMenuLanguage());
		((BasicSidecarPlugin) sidecarPlugin).registerClient();
		((BasicSidecarPlugin) sidecarPlugin).registerCommandHandler("mediaTime");
	}

	public void copyBootFiles() throws PreparingFailedException {
		String commonFolder = "common";
		String tempFolder = "temp";

		// The boot files are copied from <storage root>/<binding unit dir>/<disc folder>/common to
		// the matching temp folder, and the VFS update then points at the temp copies.
		File currentXMLFile = new File(Storage.getRoot() + File.separator + DiscUtils.getBindingUnitDir() + File.separator
				+ DiscUtils.getDiscFolder() + File.separator + commonFolder + File.separator + "boot.xml");
		File currentBINFile = new File(Storage.getRoot() + File.separator + DiscUtils.getBindingUnitDir() + File.separator
				+ DiscUtils.getDiscFolder() + File.separator + commonFolder + File.separator + "boot.bin");
		File newXMLFile = new File(Storage.getRoot() + File.separator + DiscUtils.getBindingUnitDir() + File.separator
				+ DiscUtils.getDiscFolder() + File.separator + tempFolder + File.separator + "boot.xml");
		File newBINFile = new File(Storage.getRoot() + File.separator + DiscUtils.getBindingUnitDir() + File.separator
				+ DiscUtils.getDiscFolder() + File.separator + tempFolder + File.separator + "boot.bin");
		try {
			FileUtils.copy(currentXMLFile, newXMLFile);
			FileUtils.copy(currentBINFile, newBINFile);
		} catch (IOException e) {
			Logger.log("Exception copying bootXML, bootBin: ", e, 4);
		}
		// The update is requested even if a copy failed. The failure is only logged.
		VFSManager.getInstance().requestUpdating(newXMLFile.getAbsolutePath(), newBINFile.getAbsolutePath(), true);
	}

	/**
	 * Last step in exit process, finalizes exit.
	 */
	public void exitLegacyPortal() {
		try {
			copyBootFiles();
		} catch (PreparingFailedException e) {
			Logger.log("exception leaving legacy portals", e, 4);
		}
		// When next.title is absent from disc.properties, 86 is used.
		Logger.log("exiting legacy portal to title: " + Features.getInstance().getInt("next.title", 86), 2);
		exitPortal(Features.getInstance().getInt("next.title", 86));
	}

	/**
	 * Called when a server request times out.
	 */
	public void onConnectionTimeout() {
		// Ending the application shows the connection-timeout dialog through the normal error
		// path, on the application thread (the timer calls this on its own). A load attempt ends
		// at once: its tasks send no further request and report nothing more.
		loadingTask = null;
		DisplayQueue.post(this, new Runnable() {
			public void run() {
				handleException(new ConnectionTimeoutException());
			}
		});
	}
}
