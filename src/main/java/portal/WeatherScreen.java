/*
 * Shows one catalogue item's title and subtitle at a time in a modal single-row MessagePanel. Menu
 * supplies the navigation and calls getCount, onFocus and select with item indexes that are read
 * from the PortalController.
 */
package portal;

/**
 * The message bubble of the top bar: the catalogue's headlines (title and subtitle of each
 * item), one at a time; left and right change the headline, Enter opens that item's detail,
 * back closes it.
 */
public class WeatherScreen extends Menu {
    private final MessagePanel message;

    public WeatherScreen(MessagePanel message) {
        this.message = message;
        this.modal = true;
        this.oneRow = true;
        this.helpKey = "HELP_TEXT_DEFAULT";
    }

    protected int getCount() {
        return controller().getItemCount();
    }

    protected void setWidgetsVisible(boolean visible) {
        message.setVisible(visible);
    }

    public String getMessage() {
        return message.getMessage();
    }

    protected void onFocus(int index) {
        PortalController c = controller();
        String subtitle = c.getItemSubtitle(index);
        // Example: title "Title 2" with subtitle "Sub 2" gives "Title 2 - Sub 2"; an empty
        // subtitle leaves only the title.
        message.setMessage(c.getItemTitle(index) + (subtitle.length() > 0 ? " - " + subtitle : ""));
    }

    protected void select(int index) {
        close();
        controller().updateDetailMenu(index);
    }
}
