/*
 * Singleton controller for a TV portal application built on HAVi. It owns the browse menus, the
 * playback screen and controls, the display queue and the screen-layout and palette objects, and
 * it forwards item queries and changes to the platform's feed manager. Setup runs in a fixed
 * order: setPlatform supplies the platform and drawing surface, setPortalContext the app context,
 * and attach builds each menu through the host's view factory and adds it to the menu stack.
 * Selection methods pick between the titles and My Stuff menus by comparing a channel index with
 * the feed's current index. Playback goes through beginPlayback, which reconfigures the video
 * device and opens the playback controls, and endPlayback, which restores 1080 and returns the
 * keys.
 */
package portal;

import java.awt.Color;
import java.awt.Dimension;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Implementing ResourceClient lets setVideoResolution pass this object to reserveDevice on the
 * HAVi video device; the three callbacks at the end of the class answer the resource manager.
 */
public class PortalController implements ResourceClient {
    /**
     * Full-page black rectangle, built on the first setOverlayVisible call and reused by every
     * later call.
     */
    FillRect backdrop = null;

    /**
     * Layout and palette objects: the constructor fills all of them with defaults through
     * resetConfigs, and loadConfigs may replace each one, so their getters do not return null.
     */
    private ScreenConfig menuConfig;
    private Layout loadingMenu;
    private MetricsTable bottomNavMenu;
    private ImageCache channelMenu;
    private ListLayout detailMenu;
    private FrameLoader helpMenu;
    private LayoutSpec playbackMenu;
    private ColorMap rssMenu;
    private SortMenuLayout sortMenu;
    private MaskFactory titleCardMenu;
    private DisplayConfig warningMenu;
    private LayoutMetrics weatherMenu;
    
    private ColorPalette configMap;
    
    /**
     * Resume state, written only by setState and all at once; until then guid is null and each
     * number is 0.
     */
    private String guid;
    private int stateMode;
    private int stateOrigin;
    private int stateGpr;
    private int stateTime;
    private int stateOffset;
    private int stateDuration;

    protected InfoDialog infoDialog;
    protected GuideMenu guideMenu;
    protected DisplayQueue displayQueue;
	private boolean interrupted = false;
	private boolean initialized = false;
	
    
    protected boolean ready;
	/**
	 * Sizes are cached when setContentList or setExtraList runs, not read from the lists on each
	 * call.
	 */
	protected int contentListSize = 0;
	protected int extraListSize = 0;
	protected ArrayList contentList = null;
	protected ArrayList extraList = null;

    private ChannelsContainer channelsContainer;
    private ChannelsMenu channelsMenu;
    private TitlesMenu titlesMenu;
    private MyStuffMenu myStuffMenu;
    private TitleDetailMenu titleDetailMenu;
    private DownloadDetailMenu downloadDetailMenu;
    private OptionsMenu optionsMenu;
    private HelpScreen helpScreen;
    private BottomNavScreen bottomNavScreen;
    private WeatherScreen weatherScreen;
    private PlaybackScreen playbackScreen;
    private SortScreen sortScreen;
    private MediaScreen mediaScreen;
    private PlaybackMenu playbackControls;
    
    /**
     * Static, so one timer outlives resetMenuStack, destroyContainers and later attach calls;
     * createMenus builds it only while it is still null.
     */
    private static SharedTimer sharedTimer;

    protected MenuFactory menuFactory;
    
	protected boolean exiting;
	protected boolean locked;

    // whether the channels menu is expanded
	private boolean channelsExpanded = true;

    protected String contentId;
    protected PortalContext portalContext;
    protected ControlContext surface;
    protected MenuHost menuHost;
    protected MenuStack menuStack;
    /**
     * Raw list of Listener objects; notifyListeners works on a copy of it.
     */
    protected ArrayList listeners = new ArrayList();
	protected boolean suppressed = false;
    protected BaseXlet platform;

    /**
     * Single shared controller; getInstance creates it on the first call and returns the same
     * object afterwards.
     */
    private static PortalController instance;

    /**
     * Protected so only getInstance or a subclass builds it; resetConfigs here gives every config
     * getter a default object from the start.
     */
    protected PortalController() {
        resetConfigs();
    }

    public static PortalController getInstance() {
        if(instance == null) {
            instance = new PortalController();
        }
        return instance;
    }
	
    /**
     * This also creates the surface that setOverlayVisible and shutDown draw on, so it must run
     * before them; the help screen is then built again on it.
     */
    public void setPlatform(BaseXlet platform) {
        this.platform = platform;
        // Surface is the platform's page; setOverlayVisible, shutDown and getHelpScreen draw on it
        // or need it set, so they depend on this call.
        surface = platform.getPage();
        // Dropping the help screen makes the next getHelpScreen build a new one for this surface.
        helpScreen = null;
    }

    public BaseXlet getPlatform() {
        return this.platform;
    }

    public void sendTimedToPlatform(long timer, ScreenEvent event) {
        this.platform.postTimedEvent(timer, event);
    }

    public void sendToPlatform(ScreenEvent event) {
        this.platform.postEvent(event);
    }

    public void notifyListeners(int index, long timer) {
    	// While suppressed is true no listener hears anything; the index is not queued for later.
    	if (!this.suppressed){
	        // Iterating a snapshot means a listener may call addListener or removeListener inside
	        // onIndexChanged without disturbing this loop; such changes apply from the next
	        // notification.
	        Listener[] copy = (Listener[])listeners.toArray(new Listener[listeners.size()]);
	
	        for(int i = 0; i < copy.length; i++) {
	            copy[i].onIndexChanged(index);
	        }
    	}
    }
	
    public void setPortalContext(PortalContext context) {
        this.portalContext = context;
    }
	
    public PortalContext getPortalContext() {
        return portalContext;
    }
	
    public void addListener(Listener listener) {
        // Duplicates are kept, so a listener added twice is called twice per notification.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // ArrayList.remove(Object) drops only the first matching entry, so a listener added twice
        // needs two removals.
        listeners.remove(listener);
    }

    public MenuStack getMenuStack() {
        return menuStack;
    }

    public ControlContext getSurface() {
        return surface;
    }
	
    public void attach(MenuHost host, MenuStack stack) {
        this.menuHost = host;
        this.menuStack = stack;
        // createMenus reads portalContext and getPlatform, so setPortalContext and setPlatform
        // must already have run.
        createMenus();
    }

    protected void createMenus() {
        if(PortalController.sharedTimer == null) {
            // Only the first createMenus builds the timer; later calls keep the one bound to the
            // platform current at that time.
            PortalController.sharedTimer = new SharedTimer(getPlatform(), 15000L);
        }
	
        // Every factory call here casts menuHost to ViewFactory, so attach must be given a host of
        // that type or each call throws ClassCastException.
        this.channelsContainer = ((ViewFactory)menuHost).createChannelsContainer(null);
        // Menus join the stack in the order created here: channels container, channels, titles, My
        // Stuff, options, title detail, download detail, help, sort, bottom nav, weather, then
        // media when enabled.
        menuStack.addMenu(portalContext.getAppContext(), channelsContainer);
		
        this.channelsMenu = ((ViewFactory)menuHost).createChannelsMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), channelsMenu);
        // With two channels this gives false, with three it gives true.
        channelsExpanded = this.channelsMenu.getChannelCount() > 2;
        Log.write("created Channels Menu", 2);
		
        this.titlesMenu = ((ViewFactory)menuHost).createTitlesMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), titlesMenu);
        Log.write("created Titles Menu", 2);
		
        this.myStuffMenu = ((ViewFactory)menuHost).createMyStuffMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), myStuffMenu);
        Log.write("created My Stuff", 2);
		
        this.optionsMenu = ((ViewFactory)menuHost).createOptionsMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), optionsMenu);
        Log.write("created options", 2);
		
        this.titleDetailMenu = ((ViewFactory)menuHost).createTitleDetailMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), titleDetailMenu);
        Log.write("created details menu", 2);
		
        this.downloadDetailMenu = ((ViewFactory)menuHost).createDownloadDetailMenu(null);
        menuStack.addMenu(portalContext.getAppContext(), downloadDetailMenu);
        Log.write("created downloads detail menu", 2);
		
        // Replaces any help screen getHelpScreen built earlier, so once attach has run the
        // factory's screen is the one returned.
        this.helpScreen = ((ViewFactory)menuHost).createHelpScreen(null);
        menuStack.addMenu(portalContext.getAppContext(), helpScreen);
        Log.write("created help Menu", 2);
		
        this.sortScreen = ((ViewFactory)menuHost).createSortScreen(null);
        menuStack.addMenu(portalContext.getAppContext(), sortScreen);
        Log.write("created sort Menu", 2);
		
        this.bottomNavScreen = ((ViewFactory)menuHost).createBottomNavScreen(null);
        menuStack.addMenu(portalContext.getAppContext(), bottomNavScreen);
        Log.write("created bottomNav Menu", 2);
		
        this.weatherScreen = ((ViewFactory)menuHost).createWeatherScreen(null);
        menuStack.addMenu(portalContext.getAppContext(), weatherScreen);
        Log.write("created weather Menu", 2);
        
        // the playback screen is not added to the menu stack
        this.playbackScreen = ((ViewFactory)menuHost).createPlaybackScreen(null);
        // Playback controls wrap the playback screen and a popup menu from the host; beginPlayback
        // opens them and endPlayback closes them.
        this.playbackControls = new PlaybackMenu(playbackScreen, ((ViewFactory)menuHost).createPopupMenu());
        Log.write("created playback Menu", 2);

        // When the feature is off mediaScreen stays null, and getMediaScreen returns null;
        // releaseMenus checks for that.
        if (isFeatureEnabled()){
        	this.mediaScreen = ((ViewFactory)menuHost).createMediaScreen(null);
        	menuStack.addMenu(portalContext.getAppContext(), mediaScreen);
        }
    }

	/**
	 * Creates the factory once. buildPrimaryView, buildSecondaryView and buildTertiaryView use it
	 * and need this to have run first.
	 */
	public void ensureMenuFactory(){
	    if(initialized) return;
		menuFactory = new MenuFactory();
		initialized = true;
	}
    public BrowseGridPanel getTitlesContent() {
        // Assumes the titles menu holds a BrowseGridPanel; any other content type throws
        // ClassCastException here.
        return (BrowseGridPanel)this.titlesMenu.getContent();
    }

    public MenuView createChannelsView(Menu menu) {
        // The create*View methods go through the host's ViewFactory, while the build*View methods
        // below go through menuFactory.
        return ((ViewFactory)menuHost).buildChannelsView(menu);
    }

    public MenuView createTitlesView(Menu menu) {
        return ((ViewFactory)menuHost).buildTitlesView(menu);
    }

    public MenuView createMyStuffView(Menu menu) {
        return ((ViewFactory)menuHost).buildMyStuffView(menu);
    }

    public MenuView createOptionsView(Menu menu) {
        return ((ViewFactory)menuHost).buildOptionsView(menu);
    }

    public MenuView createDetailView(Menu menu) {
        return ((ViewFactory)menuHost).buildDetailView(menu);
    }

    public MenuView createDownloadsDetailView(Menu menu) {
        return ((ViewFactory)menuHost).buildDownloadsDetailView(menu);
    }
	
    public MenuView buildPrimaryView(Menu menu) {
        // menuFactory is null until ensureMenuFactory or resetMenuStack runs.
        return menuFactory.createPrimaryView(menu);
    }
	
    public MenuView buildSecondaryView(Menu menu) {
        return menuFactory.createSecondaryView(menu);
    }
	
    public MenuView buildTertiaryView(Menu menu) {
        return menuFactory.createTertiaryView(menu);
    }
	
    public void resetMenuStack() {
        ensureMenuFactory();
        // A fresh, empty stack replaces the old one; menus added to the old stack by createMenus
        // are not carried over, so attach must run again to fill it.
        MenuStack stack = new MenuStack();
        // The factory and the new stack both get this controller, which the shared menuFactory
        // keeps across later resets.
        menuFactory.setController(this);
        stack.setController(this);
        this.menuStack = stack;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
	
    public static SharedTimer getSharedTimer() {
        return PortalController.sharedTimer;
    }
	
    public ChannelsContainer getChannelsContainer() {
        return channelsContainer;
    }
	
    public ChannelsMenu getChannelsMenu() {
        return channelsMenu;
    }
	
    public TitlesMenu getTitlesMenu() {
        return titlesMenu;
    }
	
    public MyStuffMenu getMyStuffMenu() {
        return myStuffMenu;
    }
	
    public TitleDetailMenu getTitleDetailMenu() {
        return titleDetailMenu;
    }
	
    public DownloadDetailMenu getDownloadDetailMenu() {
        return downloadDetailMenu;
    }

    public OptionsMenu getOptionsMenu() {
        return optionsMenu;
    }

    /** Built on first use before the menus, so that yellow finds it from the first screen on. */
    public HelpScreen getHelpScreen() {
        // Built only while none exists and a surface is set, so this returns null before
        // setPlatform and before attach unless the surface exists.
        if (helpScreen == null && surface != null) {
            helpScreen = new ViewFactory().createHelpScreen(null);
        }
        return helpScreen;
    }

    public BottomNavScreen getBottomNavScreen() {
        return bottomNavScreen;
    }

    public WeatherScreen getWeatherScreen() {
        return weatherScreen;
    }

    public PlaybackScreen getPlaybackScreen() {
        return playbackScreen;
    }

    public PlaybackMenu getPlaybackControls() {
        return playbackControls;
    }

    public SortScreen getSortScreen() {
        return sortScreen;
    }
	
    public boolean isChannelsExpanded() {
        return channelsExpanded;
    }
	
    public void rejectResume() {
        Log.write("User chose not to resume!!!!!!", 1);
        // stateTime comes from setState; before setState it is 0.
        platform.exitPortal(this.getStateTime());
    }
	
    public static void clearGuid() {
        Log.write("Controller clearGuid(): 00000000-0000-0000-0000-000000000000"
	       + " GPR: " + getInstance().getStateGpr(), 2);
        // The register number is whatever setState last stored as stateGpr, 0 if setState never
        // ran.
        GuidReaderWriter.writeGuidToGprs("00000000-0000-0000-0000-000000000000",
							     getInstance().getStateGpr());
    }
	
    /**
     * Reads the register twice. Returns false when nothing is stored or when the stored value is
     * the one clearGuid writes.
     */
    public boolean hasGuid() {
        return (GuidReaderWriter.readGuidFromGprs() != null && !GuidReaderWriter
					.readGuidFromGprs()
					.equals("00000000-0000-0000-0000-000000000000"));
    }
	
    public LaunchState getLaunchState() {
        Log.write("Controller getLaunchState() contenetID: " + contentId, 2);
        // The feed manager receives contentId as it stands, which setContentIdFromGuid fills from
        // the register.
        return platform.getFeedManager().getLaunchState(contentId);
    }
	
    /**
     * contentId may be null here; getLaunchState passes it on unchanged.
     */
    public void setContentIdFromGuid() {
        contentId = GuidReaderWriter.readGuidFromGprs();
        Log.write("Controller setContentID contenetID: " + contentId, 2);
    }

    public int getItemCount() {
        return platform.getFeedManager().getItemCount();
    }
	
    public boolean isOnChannelsMenu() {
        // True when the channel selected in the channels menu is the feed's current item;
        // restoreMenus uses this to choose My Stuff over titles.
        return this.channelsMenu.getSelectedIndex() == platform.getFeedManager().getCurrentIndex();
    }
	
    public int getCurrentIndex() {
        return platform.getFeedManager().getCurrentIndex();
    }
	
    public void focusItem(int selected, int current) {
        // onSelectionChanged is an empty hook in this class, so here only a subclass would react.
        this.onSelectionChanged(selected);
        // Setting the current index first means the comparison below sees current, not the old
        // value.
        this.setCurrentIndex(current);
        if (!BaseXlet.isPortalUnavailable()) {
	       // Because of the line above this compares selected with current: focusItem(3, 3) hides
	       // My Stuff, focusItem(3, 5) hides titles.
	       if (selected == platform.getFeedManager().getCurrentIndex()) {
	           this.getMyStuffMenu().hide();
	       } else {
	           this.getTitlesMenu().hide();
	       }
        }
    }
	
    public void refreshFocus(int toRefresh, int selected) {
        // toRefresh picks which browse menu is hidden and selected picks which one is shown with
        // focus reset to its first entry; with both equal to the current index My Stuff is hidden
        // and then shown again.
        if (toRefresh == getCurrentIndex()) {
	       this.myStuffMenu.hide();
        } else {
	       this.titlesMenu.hide();
        }
		
        if (selected == getCurrentIndex()) {
	       this.myStuffMenu.setFocusIndex(0);
	       this.myStuffMenu.show();
        } else {
	       this.titlesMenu.setFocusIndex(0);
	       this.titlesMenu.show();
        }
    }
	
    public void setCurrentIndex(int index) {
        platform.getFeedManager().setCurrentIndex(index);
    }
	
    public String getItemTitle(int index) {
        return platform.getFeedManager().getItemTitle(index);
    }
	
    public String getItemSubtitle(int index) {
        return platform.getFeedManager().getItemSubtitle(index);
    }
	
    public String getItemImage(int index) {
        return platform.getFeedManager().getItemImage(index);
    }
	
    public String getItemDescription(int index) {
        return platform.getFeedManager().getItemDescription(index);
    }
	
    public int getLastIndex() {
        return platform.getFeedManager().getLastIndex();
    }
	
    public void startPlayback(int index, boolean autoplay) {
        StreamSource streams = platform.getFeedManager().getStreamSource();
        // The request carries this controller and the feed's stream source; the queue runs it
        // after any currently shown item closes.
        PlaybackRequest req = new PlaybackRequest(index, streams, this, autoplay);
        ensureDisplayQueue();
        // Closing before enqueueing keeps a single item on screen; startPlayback, showInfoDialog
        // and showLegacyGuide all follow this order.
        displayQueue.closeCurrent();
        displayQueue.enqueue(req);
    }
	
    public void setStreamIndex(int index) {
        platform.getFeedManager().setStreamIndex(index);
    }
	
    public void selectStream(int index) {
        setStreamIndex(index);
    }

    public void refreshDetail(int menu, boolean detail) {
        if (detail) {
	       titleDetailMenu.refreshItem(menu);
        } else {
	       titlesMenu.refreshItem(menu);
        }
    }
	
    public void refreshCurrent() {
        // Traced with selected channel 2: focusItem(2, 2) makes 2 the current index and hides My
        // Stuff, then refreshFocus(2, 2) hides it again and shows it focused on entry 0, unless
        // the portal is unavailable.
        int index = this.getChannelsMenu().getSelectedIndex();
        this.focusItem(index , index);
        if(!BaseXlet.isPortalUnavailable()) this.refreshFocus(index, index);
    }
	
    public void refreshCurrentItem(){
        int index = this.getChannelsMenu().getSelectedIndex();
        // Same first step as refreshCurrent but without refreshFocus, so the browse menu is hidden
        // and not shown again.
        this.focusItem(index , index);
    }

    public void submitFeedRequest(FeedRequest request) {
        platform.getFeedManager().submit(request);
    }
	
    public void onSelectionChanged(int index) {
    }
	
    public void updateDetailMenu(int index) {
        // The item is set before show so the menu appears with the new content.
        titleDetailMenu.setItem(index);
        titleDetailMenu.show();
    }
	
    public void updateDownloadDetail(int index) {
        // The feed's stream index is moved to the same item before the download detail menu shows
        // it.
        platform.getFeedManager().setStreamIndex(index);
        downloadDetailMenu.setItem(index);
        downloadDetailMenu.show();
    }
	
    public void updateTitles(int index) {
        titlesMenu.setFocusIndex(index);
        // The titles menu becomes current on the stack before it is activated; updateMyStuff does
        // these two steps in the other order.
        menuStack.setCurrentMenu(this.titlesMenu);
        titlesMenu.activate();
    }
	
    public void updateMyStuff(int index) {
        platform.getFeedManager().setCurrentIndex(getCurrentIndex());
        // Clamps to the last item: with 5 items an index of 7 becomes 4, while 3 stays 3.
        if (index >= platform.getFeedManager().getItemCount()) {
	       index = platform.getFeedManager().getItemCount() - 1;
        }
        myStuffMenu.setFocusIndex(index);
        myStuffMenu.activate();
        menuStack.setCurrentMenu(this.myStuffMenu);
    }
    
    public int getDownloadPercent(int index){
    	return platform.getFeedManager().getDownloadPercent(index);
    }
	
    public boolean hasStream(int index) {
        return platform.getFeedManager().hasStream(index);
    }
	
    public boolean isDownloading(int index) {
        return platform.getFeedManager().isDownloading(index);
    }
	
    public boolean isDownloaded(int index) {
        return platform.getFeedManager().isDownloaded(index);
    }
	
    public void setDownloaded(int index) {
        platform.getFeedManager().setDownloaded(index);
    }
	
    public void setWatched(int index) {
        platform.getFeedManager().setWatched(index);
    }
	
    public int getContentListSize(int index) {
        Menu menu = this.getMenuStack().getCurrentMenu();
		
        // Only a CarouselMenu on top of the stack has a list size; any other menu logs its class
        // and yields 0.
        if (menu instanceof CarouselMenu) {
	       return ((CarouselMenu)menu).getContentListSize();
        } else {
	       Log.write("Got to unreachable code path (getContentListSize is not a carouselMenu!) returning 0", 5);
	       Log.write("menu type: " + menu.getClass().getName(), 5);
	       return 0;
        }
    }
	
    public int getPlayableCount() {
        return platform.getFeedManager().getPlayableCount();
    }
	
    public String getItemUrl(int index) {
        return platform.getFeedManager().getItemUrl(index);
    }
	
    public String getItemName(int index) {
        return platform.getFeedManager().getItemName(index);
    }
	
    public String getItemKind(int index) {
        return platform.getFeedManager().getItemKind(index);
    }
    
    public void setOverlayVisible(boolean visible) {
        // Built lazily on the surface from setPlatform, covering the full page in black; later
        // calls only toggle visibility.
        if (backdrop == null) {
	       backdrop = new FillRect(surface, 0, 0, Page.WIDTH, Page.HEIGHT, Color.black, 0);
	   }
	    backdrop.setVisible(visible);
    }
	
    /**
     * Loads the playback info into the screen before releasing menus and queueing the stream. Any
     * Throwable from those two steps marks the controller as exiting, suspends the app context and
     * posts an ErrorMessage.
     */
    public void streamContent(int index) {
        Log.write("Streaming content...", 1);
        System.gc();
        
        // Loading sits outside the try, so an exception from getPlaybackInfo or load reaches the
        // caller instead of the exit path below.
        playbackScreen.load(platform.getFeedManager().getPlaybackInfo(index));

        try {
	       // close all menus
	       this.releaseMenus();
	       // displayQueue is created only by ensureDisplayQueue, which startPlayback,
	       // showInfoDialog and showLegacyGuide call; streamContent does not create it.
	       displayQueue.enqueue(new StreamTask(this, index));
        } catch (Throwable e) {
	       // Any failure while releasing menus or queueing the stream ends the portal: exiting is
	       // set, the app context is suspended and an error message goes to the platform.
	       Log.writeException(this.getClass(), e, 3);
	       exiting = true;
	       this.getPortalContext().getAppContext().suspend();
	       platform.postMessage(new ErrorMessage(this, e));
        }
    }

    public void setItemName(int index, String name) {
        System.gc();
        platform.getFeedManager().setItemName(index, name);
    }

    public void prepareStreamItem(int index) {
        playbackScreen.load(platform.getFeedManager().getPlaybackInfo(index));
        platform.getFeedManager().prepareItem(index);
    }

    public int playItem(int idx) {
        // Returns 2 when the item needs guidance and 1 otherwise; the initial 0 is never returned
        // because one branch always assigns.
        int status = 0;
        // The item is selected and access checked before the guidance question is asked of the
        // feed manager for the same index.
        platform.getFeedManager().selectItem(idx);
        platform.getFeedManager().checkAccess();
        PsrReader.readStreamMask();
			
        if (platform.getFeedManager().needsGuidance(idx)) {
	       status = 2;
        } else {
	       status = 1;
        }
        return status;
    }

    public void startPlaybackUi(int resolution, boolean minimizeGuide) {
        Log.write("Starting playback UI", 1);
		
        // The video device is reconfigured first, then the screen and BaseXlet record the same
        // value; a value other than 480 or 720 is still stored as passed even though the device is
        // set to 1080.
        this.applyResolution(resolution);
        playbackScreen.setResolution(resolution);
        BaseXlet.setResolution(resolution);

        playbackScreen.show();
        // When minimizeGuide is true the guide hides right after show, so playback starts with the
        // screen only.
        if(minimizeGuide) {
            playbackScreen.hideGuide();
        }
    }
	
    /**
     * Playback takes the screen: the playback screen shows at the resolution and its menu opens
     * over the menu that has the keys, which gets them back when playback ends. Controls that
     * already show with the keys (a second item begun over the first) stay as they are.
     */
    public void beginPlayback(int resolution, boolean minimizeGuide) {
        Navigator nav = Menu.navigator();
        // The menu holding the keys is captured before the playback UI appears; with no navigator
        // it is null.
        Menu current = nav == null ? null : nav.getCurrent();
        startPlaybackUi(resolution, minimizeGuide);
        // Opening again is skipped only when the controls already hold the keys and are showing,
        // as when a second item starts over the first.
        if (current != playbackControls || !playbackControls.isShowing()) {
            playbackControls.open(current);
        }
    }

    /**
     * The browse menus show again (the top bar, the channels and the titles or My Stuff of the
     * selected channel) and the keys go to back, or to the channels; the top bar lights its focus
     * when it gets them.
     */
    public void restoreMenus(Menu back) {
        // Null before attach and after destroyContainers, in which case nothing is shown or
        // focused.
        if (channelsMenu == null) {
            return;
        }
        channelsContainer.show();
        channelsMenu.show();
        // Picks My Stuff when the selected channel is the feed's current item, otherwise titles;
        // it is shown only if hidden.
        Menu browse = isOnChannelsMenu() ? (Menu) myStuffMenu : titlesMenu;
        if (!browse.isShowing()) {
            browse.show();
        }
        Navigator nav = Menu.navigator();
        // The container is activated directly rather than through the navigator; any other target
        // goes to navigateTo, with the channels menu used when back is null.
        if (back == channelsContainer) {
            channelsContainer.activate();
        } else if (nav != null) {
            nav.navigateTo(back != null ? back : channelsMenu);
        }
    }

    /**
     * Leaving playback: the screen hides, 1080 comes back and the playback menu closes, so the
     * menus show again with the keys where they were.
     */
    public void endPlayback() {
        playbackScreen.hide();
        // Skipping the reset when already at 1080 avoids reconfiguring the video device, which
        // stops and destroys the player.
        if (playbackScreen.getResolution() != 1080) {
            reset1080();
        }
        playbackControls.close();
    }

    /** 1080 again in BaseXlet, on the video device and on the playback screen, in that order. */
    private void reset1080() {
        // BaseXlet is set before the device and the screen; shutDown and endPlayback both rely on
        // this same sequence.
        BaseXlet.setResolution(1080);
        this.applyResolution(1080);
        playbackScreen.setResolution(1080);
    }

    public void showGuide() {
        playbackScreen.showGuide();
    }
	
    public void hideGuide() {
        playbackScreen.hideGuide();
    }
	
    private void applyResolution(int res) {
        // Maps 480 to 720x480 and 720 to 1280x720; every other value, such as 1080, 576 or 0,
        // falls to 1920x1080.
        switch (res) {
        case 480:
            Log.write("Setting Screen resolution to 480", 1);
            setVideoResolution(720, 480);
            break;
        case 720:
            Log.write("Setting Screen resolution to 720", 1);
            setVideoResolution(1280, 720);
            break;
        default:
            Log.write("Setting Screen resolution to 1080; passed value: " + res, 1);
            setVideoResolution(1920, 1080);
            break;
        }
    }
	
    private void setVideoResolution(int width, int height) {
        try {
	       Log.write("Setting video resolution " + width + "x" + height + "; trying to set via last config", 2);
           // The player is stopped and destroyed before the device changes configuration, so every
           // resolution change ends any playing stream.
           PlayerController.stopAndDestroyPlayer();
	       HVideoDevice vd = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
           HVideoConfiguration config = vd.getCurrentConfiguration();
	       HVideoConfigTemplate configTemplate = config.getConfigTemplate();
	       // Reuses the current configuration's template, requiring the exact pixel size and
	       // allowing any pixel aspect ratio.
	       configTemplate.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION,
					    new Dimension(width, height),
					    HScreenConfigTemplate.REQUIRED);
	       configTemplate.setPreference(HScreenConfigTemplate.PIXEL_ASPECT_RATIO, null,
					    HScreenConfigTemplate.DONT_CARE);
			
	       // getBestConfiguration returns null when no configuration meets the REQUIRED
	       // preferences; then a new empty template with the same two preferences is tried.
	       config = vd.getBestConfiguration(configTemplate);
	       if (config == null) {
	           Log.write("Config was null, so trying to make a new HVideoConfigTemplate", 2);
	           configTemplate = new HVideoConfigTemplate();
	           configTemplate.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION,
						        new Dimension(width, height),
						        HScreenConfigTemplate.REQUIRED);
	           configTemplate.setPreference(HScreenConfigTemplate.PIXEL_ASPECT_RATIO, null,
						        HScreenConfigTemplate.DONT_CARE);
	           config = vd.getBestConfiguration(configTemplate);
	       }
	       Log.write("Updated video config: " + config, 2);
	       // The device must be reserved before setVideoConfiguration; this controller is the
	       // ResourceClient, and its requestRelease refuses to give the device up while held.
	       vd.reserveDevice(this);
	       try {
	           boolean result = vd.setVideoConfiguration(config);
	           Log.write("Set video config " + result, 2);
	       } finally {
	           // Release runs in finally so the device is freed even when setVideoConfiguration
	           // throws.
	           vd.releaseDevice();
	       }
        } catch (Exception e) {
	       Log.writeException(this.getClass(), e, 3);
        }
    }
	
    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }
	
    public boolean isExiting() {
        return exiting;
    }
	
    public void shutDown() {
	    // While locked the call returns at once and exiting stays false.
	    if(locked) return;
        exiting = true;

        // The playback screen hides and resolution returns to 1080 before the blanking paint.
        playbackScreen.hide();

        // reset resolution to 1080
        reset1080();
			
        // blank out foreground
        Drawable blank = new FillRect(surface, 0, 0, Page.WIDTH, Page.HEIGHT, Color.black, 0, 99);
        // The black rectangle is painted visible and then hidden, each with a repaint, so the
        // surface is drawn black once before the app context exits.
        blank.setVisible(true);
        getSurface().repaint();
        blank.setVisible(false);
        getSurface().repaint();
			
        // Exiting the app context is the last step; it runs after the surface has been repainted.
        getPortalContext().getAppContext().exit();
    }
	
    public void releaseMenus() {
        // Hides only menus that exist and are showing; the help, sort and playback screens are not
        // touched here.
        if (channelsContainer != null && channelsContainer.isShowing()) {
	       channelsContainer.hide();
        }
        if (channelsMenu != null && channelsMenu.isShowing()) {
	       channelsMenu.hide();
        }
        if (weatherScreen != null && weatherScreen.isShowing()) {
	       weatherScreen.hide();
        }
        if (optionsMenu != null && optionsMenu.isShowing()) {
	       optionsMenu.hide();
        }
        if (titleDetailMenu != null && titleDetailMenu.isShowing()) {
	       titleDetailMenu.hide();
        }
        if (downloadDetailMenu != null && downloadDetailMenu.isShowing()) {
	       downloadDetailMenu.hide();
        }
        if (bottomNavScreen != null && bottomNavScreen.isShowing()) {
	       bottomNavScreen.hide();
        }
        if (myStuffMenu != null && myStuffMenu.isShowing()) {
	       myStuffMenu.hide();
        }
        if (titlesMenu != null && titlesMenu.isShowing()) {
	       titlesMenu.hide();
        }
        
        if (mediaScreen != null && mediaScreen.isShowing()){
        	mediaScreen.hide();
        }
    }
	
    public void destroyContainers() {
        try {
	       // Each menu's cleanup runs in turn; an exception from one stops the rest, is logged
	       // below and the fields are still cleared in finally.
	       if (channelsMenu != null) {
	           Log.write("ChannelsMenu cleanup being called", 1);
	           channelsMenu.cleanup();
	           Log.write("ChannelsMenu cleanup finished", 1);
	       }
	       if (titlesMenu != null) {
	           Log.write("titlesMenu cleanup being called", 1);
	           titlesMenu.cleanup();
	           Log.write("titlesMenu cleanup finished", 1);
	       }
	       if (myStuffMenu != null) {
	           Log.write("myStuffTitlesMenu cleanup being called", 1);
	           myStuffMenu.cleanup();
	           Log.write("myStuffTitlesMenu cleanup finished", 1);
	       }
	       if (titleDetailMenu != null) {
	           Log.write("titleDetailMenu cleanup being called", 1);
	           titleDetailMenu.cleanup();
	           Log.write("titleDetailMenu cleanup finished", 1);
	       }
	       if (downloadDetailMenu != null) {
	           Log.write("myDownloadsTitleDetailMenu cleanup being called", 1);
	           downloadDetailMenu.cleanup();
	           Log.write("myDownloadsTitleDetailMenu cleanup finished", 1);
	       }
	       // The stack's current menu is cleared before the stack reference is dropped, so
	       // getMenuStack returns null afterwards.
	       if (getMenuStack() != null) {
	           Log.write("setting current menu to null", 1);
	           getMenuStack().setCurrentMenu(null);
	           menuStack = null;
	           Log.write("setting current menu to null, finished", 1);
	       }
			
        } catch (Exception e) {
	       Log.writeError("Portals Controller destroyContainers() exception:", e, 4);
        } finally {
            // These five fields are always cleared, even after a failed cleanup; the channels
            // container and the other screens keep their references.
            channelsMenu = null;
            titlesMenu = null;
            myStuffMenu = null;
            titleDetailMenu = null;
            downloadDetailMenu = null;
        }
    }

    public boolean requestRelease(ResourceProxy clientProxy, Object rights) {
        // Returning false tells the resource manager this controller will not give up the video
        // device when another client asks.
        return false;
    }
	
    public void release(ResourceProxy clientProxy) {
    }
	
    public void notifyRelease(ResourceProxy clientProxy) {
    }
	
    public String getConfigKey() {
        return Config.getInstance().getKey();
    }
	
    public static boolean isFeatureEnabled(){
    	return Features.getInstance().isEnabled();
    }

    public MediaScreen getMediaScreen() {
        return mediaScreen;
    }

	public void setContentList(ArrayList list) {
		// The size is taken once here; adding to the list later leaves getContentListCount
		// unchanged until the list is set again, and a null list counts as 0.
		contentList = list;
		if (list != null) {
			contentListSize = list.size();
		} else {
			contentListSize = 0;
		}
	}

	public ArrayList getContentList() {
		return contentList;
	}

	public int getContentListCount() {
		return contentListSize;
	}

	public void setExtraList(ArrayList list) {
		// Same rule as setContentList: null gives 0 and the size is cached when set.
		extraList = list;
		if (list != null) {
			extraListSize = list.size();
		} else {
			extraListSize = 0;
		}
	}

	public ArrayList getExtraList() {
		return extraList;
	}

	public int getExtraListCount() {
		return extraListSize;
	}

    public boolean isReady() {
        return this.ready;
    }
	
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void showInfoDialog(String buttonText) {
    	// The queue must exist before closeCurrent and enqueue below.
    	ensureDisplayQueue();
        // One dialog object is reused; each call only refreshes its content from the feed's
        // current item and the button text.
        if(infoDialog == null) {
            infoDialog = new InfoDialog(this);
        }
        infoDialog.setContent(this.platform.getFeedManager().getCurrentItem(), buttonText);
        displayQueue.closeCurrent(); // close previous
        displayQueue.enqueue(infoDialog); // queue next
    }

    public void showLegacyGuide() {
    	ensureDisplayQueue();
        // Like showInfoDialog, the guide menu is created once and gets new content on each call.
        if(guideMenu == null) {
            guideMenu = new GuideMenu(this);
        }
        guideMenu.setContent(this.platform.getFeedManager().getCurrentItem());
        displayQueue.closeCurrent(); // close previous
        displayQueue.enqueue(guideMenu); // queue next
    }

	public void ensureDisplayQueue(){
		if(displayQueue == null){
			// Created once, bound to the platform set at that time; later setPlatform calls do not
			// rebuild it.
			displayQueue = new DisplayQueue(platform);
		}
	}
	
    public DisplayQueue getDisplayQueue() {
        return this.displayQueue;
    }

    public boolean isStreamPlayable(int index) {
        return platform.getFeedManager().isStreamPlayable(index);
    }
	
	public void clearCaches(){
		// Clears the static registries and Config; the layout objects held by this controller stay
		// until resetConfigs or loadConfigs replaces them.
		Config.clear();
        MenuConfigRegistry.clear();
        ColorPaletteRegistry.clear();
        CacheRegistry.clear();
        ScreenConfigRegistry.clear();
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
	
	public void loadConfigs()
			throws Exception
	{
		// Each path comes from Config; a null path selects defaults for that group.
		String colorMap = Config.getInstance().getColorMapPath();
		String menuMap = Config.getInstance().getMenuMapPath();
		String screenMap = Config.getInstance().getScreenMapPath();
		// load the color palette configs first
		if (colorMap == null){
			// set up defaults
			configMap = new ColorTheme();
		} else {
			// The palette object is created first, then filled from the registry after the file
			// loads; the stream closes in finally even when load throws, and the exception leaves
			// this method.
			configMap = new ColorPalette2();
			FileInputStream fis = new FileInputStream(colorMap);
			try {
				ColorPaletteRegistry.getInstance().load(fis);
			} finally {
				fis.close();
			}
			// A failure in any load escapes with earlier groups already replaced, so the
			// controller can end up with a new palette and the old menu config.
			ColorPaletteRegistry.getInstance().applyPalette((ColorPalette2)configMap);
		}
		if (menuMap == null){
			// set up defaults
			menuConfig = new DefaultScreenConfig();
		} else {
			// Same pattern as the palette: build the object, load the file into the registry, then
			// apply it.
			menuConfig = new FileScreenConfig();
			FileInputStream fis = new FileInputStream(menuMap);
			try {
				MenuConfigRegistry.getInstance().load(fis);
			} finally {
				fis.close();
			}
			MenuConfigRegistry.getInstance().applyMenus((FileScreenConfig) menuConfig);
		}
		// menu definitions also take the loaded palette
		if (configMap instanceof ColorPalette2){
			// Skipped when colorMap was null, because the default ColorTheme is not a
			// ColorPalette2.
			MenuConfigRegistry.getInstance().applyPalette((ColorPalette2)configMap);
		}
		if (screenMap == null){
			// set up defaults
			loadingMenu = new DefaultLoadingLayout();
	        // With no screen map file every layout object gets its default, matching resetConfigs.
	        bottomNavMenu = new DefaultBottomNavMetrics();
	        channelMenu = new DefaultChannelCache();
	        detailMenu = new DefaultDetailLayout();
	        helpMenu = new DefaultHelpLoader();
	        playbackMenu = new DefaultPlaybackSpec();
	        rssMenu = new DefaultColorMap();
	        sortMenu = new DefaultSortMenu();
	        titleCardMenu = new DefaultTitleCardMenu();
	        warningMenu = new DefaultWarningConfig();
	        weatherMenu = new DefaultWeatherMetrics();
		} else {
			// One file supplies all screen layouts; each key below is looked up in it separately.
			FileInputStream fis = new FileInputStream(screenMap);
			try {
				ScreenConfigRegistry.getInstance().load(fis);
			} finally {
				fis.close();
			}
			// use a configured layout where one is named, else the default
			if (ScreenConfigRegistry.getInstance().contains("loading")){
				// For each key the configured object is used only when the file names that key;
				// otherwise that layout gets its default, so a file naming only "help" leaves the
				// rest default.
				loadingMenu = new ConfiguredLoadingLayout();
				ScreenConfigRegistry.getInstance().applyLoading((ConfiguredLoadingLayout)loadingMenu);
			} else {
				loadingMenu = new DefaultLoadingLayout();
			}
			if (ScreenConfigRegistry.getInstance().contains("bottomNav")){
				bottomNavMenu = new ConfiguredBottomNavMetrics();
				ScreenConfigRegistry.getInstance().applyBottomNav((ConfiguredBottomNavMetrics)bottomNavMenu);
			} else {
				bottomNavMenu = new DefaultBottomNavMetrics();
			}
			if (ScreenConfigRegistry.getInstance().contains("channel")){
				channelMenu = new ConfiguredChannelCache();
				ScreenConfigRegistry.getInstance().applyChannel((ConfiguredChannelCache)channelMenu);
			} else {
				channelMenu = new DefaultChannelCache();
			}
	        if (ScreenConfigRegistry.getInstance().contains("help")){
	        	helpMenu = new ConfiguredHelpLoader();
	        	ScreenConfigRegistry.getInstance().applyHelp((ConfiguredHelpLoader)helpMenu);
	        } else {
	        	helpMenu = new DefaultHelpLoader();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("warning")){
	        	warningMenu = new ConfiguredWarningConfig();
	        	ScreenConfigRegistry.getInstance().applyWarning((ConfiguredWarningConfig)warningMenu);
	        } else {
	        	warningMenu = new DefaultWarningConfig();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("detail")){
	        	detailMenu = new ConfiguredDetailLayout();
	        	ScreenConfigRegistry.getInstance().applyDetail((ConfiguredDetailLayout)detailMenu);
	        } else {
	        	detailMenu = new DefaultDetailLayout();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("weather")){
	        	weatherMenu = new ConfiguredWeatherMetrics();
	        	ScreenConfigRegistry.getInstance().applyWeather((ConfiguredWeatherMetrics)weatherMenu);
	        } else {
	        	weatherMenu = new DefaultWeatherMetrics();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("sort")){
	        	sortMenu = new ConfiguredSortMenu();
	        	ScreenConfigRegistry.getInstance().applySort((ConfiguredSortMenu)sortMenu);
	        } else {
	        	sortMenu = new DefaultSortMenu();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("titleCard")){
	        	titleCardMenu = new ConfiguredTitleCardMenu();
	        	ScreenConfigRegistry.getInstance().applyTitleCard((ConfiguredTitleCardMenu)titleCardMenu);
	        } else {
	        	titleCardMenu = new DefaultTitleCardMenu();
	        }
	        if (ScreenConfigRegistry.getInstance().contains("playback")){
	        	playbackMenu = new ConfiguredPlaybackSpec();
	        	ScreenConfigRegistry.getInstance().applyPlayback((ConfiguredPlaybackSpec)playbackMenu);
	        } else {
	        	playbackMenu = new DefaultPlaybackSpec();                             
	        }
	        if (ScreenConfigRegistry.getInstance().contains("rss")){
	        	rssMenu = new ConfiguredColorMap();
	        	ScreenConfigRegistry.getInstance().applyRss((ConfiguredColorMap)rssMenu);
	        } else {
	        	rssMenu = new DefaultColorMap();
	        }
	    }
	}

	/**
	 * Restores every layout and palette object to its default; the constructor calls it, so it
	 * also defines the initial state.
	 */
	public void resetConfigs() {
        menuConfig = new DefaultScreenConfig();
		configMap = new ColorTheme();
		
		loadingMenu = new DefaultLoadingLayout();
        bottomNavMenu = new DefaultBottomNavMetrics();
        channelMenu = new DefaultChannelCache();
        detailMenu = new DefaultDetailLayout();
        helpMenu = new DefaultHelpLoader();
        playbackMenu = new DefaultPlaybackSpec();
        rssMenu = new DefaultColorMap();
        sortMenu = new DefaultSortMenu();
        titleCardMenu = new DefaultTitleCardMenu();
        warningMenu = new DefaultWarningConfig();
        weatherMenu = new DefaultWeatherMetrics();
    }
	
    public ImageCache getChannelMenu() {
        return channelMenu;
    }

    public ScreenConfig getMenuConfig() {
        return menuConfig;
    }

    public DisplayConfig getWarningMenu() {
        return warningMenu;
    }

    public MaskFactory getTitleCardMenu() {
        return titleCardMenu;
    }

    public LayoutMetrics getWeatherMenu() {
        return weatherMenu;
    }

    public MetricsTable getBottomNavMenu() {
        return bottomNavMenu;
    }

    public FrameLoader getHelpMenu() {
        return helpMenu;
    }

    public SortMenuLayout getSortMenu() {
        return sortMenu;
    }

    public LayoutSpec getPlaybackMenu() {
        return playbackMenu;
    }

    public ListLayout getDetailMenu() {
        return detailMenu;
    }

    public ColorMap getRssMenu() {
        return rssMenu;
    }

    public Layout getLoadingMenu() {
       	return loadingMenu;
       }
     
       public ColorPalette getConfigMap() {
        return configMap;
    }

    public String getGuid() {
        return guid;
    }

    public int getStateMode() {
        return stateMode;
    }

    public int getStateOrigin() {
        return stateOrigin;
    }

    public int getStateGpr() {
        return stateGpr;
    }

    public int getStateTime() {
        return stateTime;
    }

    public int getStateOffset() {
        return stateOffset;
    }

    public int getStateDuration() {
        return stateDuration;
    }

    /**
     * stateGpr is the register that clearGuid writes, and stateTime is the value that
     * rejectResume hands to exitPortal.
     */
    public void setState(String guid, int stateMode, int stateOrigin,
			   int stateGpr, int stateTime, int stateOffset, int stateDuration) {
        // All seven values are replaced together; a later setState overwrites every one of them.
        this.guid = guid;
        this.stateMode = stateMode;
        this.stateOrigin = stateOrigin;
        this.stateGpr = stateGpr;
        this.stateTime = stateTime;
        this.stateOffset = stateOffset;
        this.stateDuration = stateDuration;
    }
	
}
