/*
 * Holds one AppContext, built from the given App when constructed, and hands that same instance to
 * every caller.
 */
package portal;

/**
 * What the portal keeps for the menus across a start: the application context of the App.
 */
public class PortalContext {
    private final AppContext appContext;

    public PortalContext(App app) {
        this.appContext = new AppContext(app);
    }

    public AppContext getAppContext() {
        return appContext;
    }
}
