/*
 * Wraps a HelpMenu as a modal Menu. Its item count is the tabs plus Close, so selecting index
 * tabCount closes the screen. setHelpText fills the topic array that the menu displays: index 0
 * gets the given help text, and index i gets the string for TOPICS[(i - 1) % 4].
 */
package portal;

/**
 * The help over a menu: the first tab (Overview) holds the help text of the menu it was opened
 * over, the others the portal's topics (sort, RSS, downloading, storage). Up and down change the
 * tab, left and right turn the text's pages, Enter on Close or back closes it.
 */
public class HelpScreen extends Menu {
    static final String[] TOPICS = { "HELP_TEXT_SORT", "HELP_TEXT_RSS", "HELP_TEXT_DOWNLOADING", "HELP_TEXT_STORAGE" };
    private final HelpMenu help;
    private String helpText = "";

    public HelpScreen(HelpMenu help) {
        this.help = help;
        this.view = help;
        this.modal = true;
    }

    protected int getCount() {
        return help.getItems().length;
    }

    public void setHelpText(String text) {
        helpText = text == null ? "" : text;
        String[] topics = new String[help.getTabCount()];
        for (int i = 0; i < topics.length; i++) {
            // With five tabs, indexes 1 to 4 map to sort, RSS, downloading and storage. A sixth
            // tab would wrap back to sort.
            topics[i] = i == 0 ? helpText : Strings.getInstance().getString(TOPICS[(i - 1) % TOPICS.length]);
        }
        help.setTopics(topics);
    }

    public String getHelpText() {
        return helpText;
    }

    /** Opens over menu with that menu's help text on the first tab. */
    public void openOver(Menu menu) {
        setHelpText(menu.getHelpText());
        open(menu);
    }

    public void show() {
        focusIndex = 0;
        super.show();
    }

    protected void select(int index) {
        if (index == help.getTabCount()) {
            close();
        }
    }

    protected boolean leave(int dx, int dy) {
        // dx is passed as the page direction, so -1 turns back and 1 turns forward. A vertical
        // move returns false without paging.
        return dx != 0 && help.page(dx);
    }
}
