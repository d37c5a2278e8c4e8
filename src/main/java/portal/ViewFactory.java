/*
 * Implements MenuHost by wrapping widgets from one lazily built ScreenBuilder in the menu and
 * screen types; most methods do not use the menu passed in. The builder is made on first use from
 * the PortalController singleton's menu configs and config map, so the controller must have loaded
 * these by then. After that the same builder serves every later screen. The information views
 * share one helper that fills a dual-label dialog with a localized title, a Close button and the
 * menu's help text.
 */
package portal;

/**
 * Builds the controller's menus and screens from ScreenBuilder's screens, with the layouts and
 * palette the controller has loaded, on the controller's surface (the Page).
 */
public class ViewFactory implements MenuHost {
    private ScreenBuilder builder;

    /** A builder on the controller's configs and surface. */
    public static ScreenBuilder newBuilder(PortalController c) {
        ScreenBuilder b = new ScreenBuilder(c.getMenuConfig(), c.getBottomNavMenu(), c.getChannelMenu(),
                c.getDetailMenu(), c.getHelpMenu(), c.getPlaybackMenu(), c.getRssMenu(), c.getSortMenu(),
                c.getTitleCardMenu(), c.getWarningMenu(), c.getWeatherMenu(), c.getConfigMap());
        // Without a surface setParent is not called, so getPage returns whatever parent the
        // builder already had.
        if (c.getSurface() != null) {
            b.setParent(c.getSurface());
        }
        return b;
    }

    protected ScreenBuilder builder() {
        // Built only once; later calls reuse it even if the controller's configs change
        // afterwards.
        if (builder == null) {
            builder = newBuilder(PortalController.getInstance());
        }
        return builder;
    }

    public ControlContext getPage() {
        return builder().getParent();
    }

    public ChannelsContainer createChannelsContainer(Menu menu) {
        // Each call builds a fresh top menu; the menu argument is not used.
        return new ChannelsContainer(builder().createTopMenu(true));
    }

    public ChannelsMenu createChannelsMenu(Menu menu) {
        return new ChannelsMenu(builder());
    }

    public TitlesMenu createTitlesMenu(Menu menu) {
        return new TitlesMenu(builder().createBrowseGridPanel());
    }

    public MyStuffMenu createMyStuffMenu(Menu menu) {
        return new MyStuffMenu(builder().createBrowsePanel());
    }

    public OptionsMenu createOptionsMenu(Menu menu) {
        return new OptionsMenu(builder());
    }

    public TitleDetailMenu createTitleDetailMenu(Menu menu) {
        return new TitleDetailMenu(builder().createDetailPage(true));
    }

    public DownloadDetailMenu createDownloadDetailMenu(Menu menu) {
        return new DownloadDetailMenu(builder().createExtendedDetailPage());
    }

    public HelpScreen createHelpScreen(Menu menu) {
        return new HelpScreen(builder().createHelpMenu(true, true));
    }

    public SortScreen createSortScreen(Menu menu) {
        return new SortScreen(builder().createSortMenu());
    }

    public BottomNavScreen createBottomNavScreen(Menu menu) {
        return new BottomNavScreen(builder().createPageSelector());
    }

    public WeatherScreen createWeatherScreen(Menu menu) {
        // centred on the screen, between the cells and their buttons
        int[] size = PortalController.getInstance().getRssMenu().messageSize();
        // Subtracting the size from the page dimension and halving centres the dialog: a message
        // 400 wide on a page 1800 wide starts at x 700.
        return new WeatherScreen(builder().createMessageDialog("", (Page.WIDTH - size[0]) / 2, (Page.HEIGHT - size[1]) / 2));
    }

    public PlaybackScreen createPlaybackScreen(Menu menu) {
        return builder().createPlaybackScreen();
    }

    public PopupMenu createPopupMenu() {
        return builder().createPopupMenu();
    }

    public MediaScreen createMediaScreen(Menu menu) {
        return new MediaScreen(builder().createResumePrompt());
    }

    /** An information view over menu: its title and help text with a Close button. */
    private MenuView buildView(Menu menu, String titleKey) {
        // Closing returns to menu; a null menu still gets a title and a Close button, but its
        // message is empty.
        MenuView view = new MenuView(builder().createDualLabelCancelDialog(), 1080);
        view.setReturnMenu(menu);
        view.setType(4);
        view.setButtons(Strings.getInstance().getString("CLOSE_BUTTON"), "");
        view.setTitle(Strings.getInstance().getString(titleKey));
        view.setMessage(menu == null ? "" : menu.getHelpText());
        return view;
    }

    public MenuView buildChannelsView(Menu menu) {
        return buildView(menu, "CHANNELS_TITLE");
    }

    public MenuView buildTitlesView(Menu menu) {
        return buildView(menu, "TITLES_TITLE");
    }

    public MenuView buildMyStuffView(Menu menu) {
        return buildView(menu, "MY_STUFF");
    }

    public MenuView buildOptionsView(Menu menu) {
        return buildView(menu, "OPTIONS_TITLE");
    }

    public MenuView buildDetailView(Menu menu) {
        return buildView(menu, "DETAILS_TITLE");
    }

    public MenuView buildDownloadsDetailView(Menu menu) {
        return buildView(menu, "DOWNLOADS_TITLE");
    }
}
