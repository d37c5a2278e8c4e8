/*
 * A two-row settings menu that flips two static flags and relabels its buttons. As a covering
 * menu, closing it restores the browse menus.
 */
package portal;

/**
 * The portal's options: whether downloads go on and whether items may play while they
 * download. Enter turns the focused option; the values hold for the whole run.
 */
public class OptionsMenu extends Menu {
    /**
     * The two flags are static, so every instance and every reader in the process share them. Both
     * start as true.
     */
    private static boolean downloadOption = true;
    private static boolean streamOption = true;
    private final ListPanel list;
    private final Button download;
    private final Button stream;

    public OptionsMenu(ScreenBuilder builder) {
        // The row order is fixed: index 0 is download and index 1 is stream, which is what select
        // depends on.
        list = builder.createSettingsPanel();
        download = builder.createChoiceButton("", 600, 60);
        stream = builder.createChoiceButton("", 600, 60);
        list.addItem(download);
        list.addItem(stream);
        view = list;
        modal = true;
        covers = true;
        helpKey = "HELP_TEXT_OPTIONS";
        label();
    }

    public static boolean getDownloadOption() {
        return downloadOption;
    }

    public static boolean getStreamOption() {
        return streamOption;
    }

    private void label() {
        Translator s = Strings.getInstance();
        // The text is rebuilt from the Strings table each time, e.g. "<DOWNLOAD_OPTION>:
        // <YES_BUTTON>".
        download.setText(s.getString("DOWNLOAD_OPTION") + ": " + s.getString(downloadOption ? "YES_BUTTON" : "NO_BUTTON"));
        stream.setText(s.getString("STREAM_OPTION") + ": " + s.getString(streamOption ? "YES_BUTTON" : "NO_BUTTON"));
    }

    protected int getCount() {
        return 2;
    }

    protected void select(int index) {
        if (index == 0) {
            downloadOption = !downloadOption;
        } else {
            streamOption = !streamOption;
        }
        label();
        repaint();
    }

    protected boolean otherKey(int keyCode) {
        // Green closes the menu, just as back does.
        if (keyCode == KEY_GREEN) {
            close();
            return true;
        }
        return false;
    }
}
