/*
 * Builds one of three dialogs through a ViewFactory builder, wraps it in a MenuView for a fixed
 * video resolution, and sets the menu that the dialog returns to.
 */
package portal;

/**
 * Builds the message dialogs by the video resolution they show over: primary 1080 (the wide
 * two-line dialog), secondary 720 (the options dialog), tertiary 480 (the plain dialog), each
 * returning to the menu it is made for.
 */
public class MenuFactory {
    private PortalController controller;

    public void setController(PortalController controller) {
        this.controller = controller;
    }

    private PortalController controller() {
        // With no controller set, the portal-wide singleton is used.
        return controller != null ? controller : PortalController.getInstance();
    }

    public MenuView createPrimaryView(Menu menu) {
        return view(ViewFactory.newBuilder(controller()).createDualLabelConfirmDialog(), 1080, menu);
    }

    public MenuView createSecondaryView(Menu menu) {
        return view(ViewFactory.newBuilder(controller()).createOptionsConfirmDialog(), 720, menu);
    }

    public MenuView createTertiaryView(Menu menu) {
        return view(ViewFactory.newBuilder(controller()).createConfirmDialog(), 480, menu);
    }

    private static MenuView view(Dialog dialog, int resolution, Menu menu) {
        MenuView view = new MenuView(dialog, resolution);
        view.setReturnMenu(menu);
        return view;
    }
}
