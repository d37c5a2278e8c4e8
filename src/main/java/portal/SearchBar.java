/*
 * Groups the two text inputs as parts. The spinner is not a part, so hiding the group must hide it
 * explicitly.
 */
package portal;

/**
 * The search entry and the address entry, with the spinner that turns while a search runs.
 */
public class SearchBar extends WidgetGroup {
    private final AnimatedIcon spinner;

    public SearchBar(ControlContext context, TextInput query, TextInput address, AnimatedIcon spinner) {
        super(context);
        this.spinner = spinner;
        addParts(new Object[]{query, address});
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        // Only hiding touches the spinner; showing leaves its visibility as it was.
        if (!showing) {
            this.spinner.setVisible(false);
        }
    }
}
