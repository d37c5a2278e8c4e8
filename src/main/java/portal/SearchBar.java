package portal;

/**
 * The search entry and the address entry, with the spinner that turns while a search runs.
 */
public class SearchBar extends WidgetGroup {
    private final TextInput query;
    private final TextInput address;
    private final AnimatedIcon spinner;
    private TextInput active;

    public SearchBar(ControlContext context, TextInput query, TextInput address, AnimatedIcon spinner) {
        super(context);
        this.query = query;
        this.address = address;
        this.spinner = spinner;
        active = query;
        addParts(new Object[]{query, address});
    }

    /** Chooses which entry typing goes to: 0 the search, 1 the address. */
    public void setActiveInput(int index) {
        active = index == 0 ? this.query : this.address;
        this.query.setFocused(index == 0);
        this.address.setFocused(index != 0);
    }

    public boolean type(char c) {
        return active.type(c);
    }

    public boolean backspace() {
        return active.backspace();
    }

    public String getQuery() {
        return this.query.getText();
    }

    public String getAddress() {
        return this.address.getText();
    }

    public void setSearching(boolean searching) {
        this.spinner.setVisible(searching && isShowing());
        if (searching) {
            this.spinner.start();
        } else {
            this.spinner.stop();
        }
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        if (!showing) {
            this.spinner.setVisible(false);
        }
    }
}
