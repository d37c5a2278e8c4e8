/*
 * Starts the portal's user interface through the PortalController singleton. initialize gives the
 * controller its platform and context and resumes the app context. It then loads the feed and
 * builds a fresh menu stack on the host. Only after the feed has loaded does it show the channels
 * container and make the channels menu current.
 */
package portal;

/**
 * The portal's user interface once the resources are in: it gives the controller the platform
 * and context, has it create every menu through the menu host (a ViewFactory) on the Page, and
 * starts on the channels menu with the first channel's titles beside it.
 */
public class PortalApplication {
    private final App app;
    private final PortalContext context;
    private final MenuHost host;

    public PortalApplication(App app, PortalContext context, MenuHost host) {
        this.app = app;
        this.context = context;
        this.host = host;
    }

    public void initialize() {
        PortalController controller = PortalController.getInstance();
        BaseXlet xlet = app.getXlet();
        // The platform is replaced only when there is an Xlet and it differs, so a controller
        // already bound to this Xlet keeps its state.
        if (xlet != null && controller.getPlatform() != xlet) {
            controller.setPlatform(xlet);
        }
        controller.setPortalContext(context);
        context.getAppContext().resume();
        try {
            controller.getPlatform().getFeedManager().ensureLoaded();
        } catch (Exception e) {
            // A failed feed load goes to the platform's handleException, and initialize returns
            // before any menu is attached or shown.
            controller.getPlatform().handleException(e);
            return;
        }
        // The stack is reset before attach, so the host gets an empty stack instead of menus from
        // an earlier run.
        controller.resetMenuStack();
        controller.attach(host, controller.getMenuStack());
        controller.getChannelsContainer().show();
        ChannelsMenu channels = controller.getChannelsMenu();
        // The focus is set to the first channel before activate, so the menu starts on channel 0.
        // The menu is made current only after it is active.
        channels.setFocusIndex(0);
        channels.activate();
        controller.getMenuStack().setCurrentMenu(channels);
    }
}
