package portal;

/**
 * What the portal keeps for the menus across a start: the App and its application context.
 */
public class PortalContext {
    private final App app;
    private final AppContext appContext;

    public PortalContext(App app) {
        this.app = app;
        this.appContext = new AppContext(app);
    }

    public AppContext getAppContext() {
        return appContext;
    }
}
