/*
 * Wraps a Dialog so that title and message stay in step with how many text fields it has. It hides
 * the second button for type 4 and reports the chosen button to the running xlet.
 */
package portal;

/**
 * The portal's message dialogs (errors, notices, the legacy warning, and the views of a menu):
 * a type, a title, a message and one or two buttons. Type 3 has two buttons, type 4 one. The
 * answer goes to the portal (BaseXlet.onWarningResponse) with the number of the button.
 */
public class MenuView extends DialogMenu {
    private int type = 3;
    private final int resolution;
    private String title = "";
    private String message = "";

    /**
     * A dialog for a video of resolution (480, 720, 1080): below 1080 it is scaled to that
     * graphics plane.
     */
    public MenuView(Dialog dialog, int resolution) {
        // The plane is set once, at construction; the resolution cannot change later.
        super(dialog);
        this.resolution = resolution;
        dialog.getPanel().setPlane(resolution);
    }

    public int getResolution() {
        return resolution;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        // Null becomes an empty string, so showTexts never shows the word "null".
        this.title = title == null ? "" : title;
        showTexts();
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
        showTexts();
    }

    public String getMessage() {
        return message;
    }

    /** A dialog with one text shows the title as its first line. */
    private void showTexts() {
        // A dialog without a title widget gets both texts as one message, e.g. "Error\nDisc not
        // found".
        if (dialog.getTitle() != null) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog.setMessage(title + "\n" + message);
        }
    }

    /** The message with {0} and {1} replaced by the two parameters. */
    public void setMessageWithParams(String template, String first, String second) {
        StringBuffer text = new StringBuffer(template == null ? "" : template);
        replace(text, "{0}", first);
        replace(text, "{1}", second);
        setMessage(text.toString());
    }

    private static void replace(StringBuffer text, String key, String value) {
        // Only the first occurrence of each placeholder is replaced, and null values become empty
        // strings.
        int at = text.toString().indexOf(key);
        if (at >= 0) {
            text.replace(at, at + key.length(), value == null ? "" : value);
        }
    }

    /** Type 4 shows the first button only. */
    public void setButtons(String first, String second) {
        dialog.setButtons(first, type == 4 ? "" : second);
        // Focus goes back to the first button whenever the buttons change.
        focusIndex = 0;
    }

    /** Any alignment asked for (Alignment.DEFAULT) centres the title over the message. */
    public void setAlignment(Object alignment) {
        // The argument is not read; every call centres the title when one exists.
        if (dialog.getTitle() != null) {
            dialog.getTitle().setCentered(true);
        }
    }

    protected void answer(int index) {
        App app = App.getInstance();
        // With no App or no xlet, the answer is dropped.
        BaseXlet xlet = app == null ? null : app.getXlet();
        if (xlet != null) {
            xlet.onWarningResponse(this, index);
        }
    }
}
