/*
 * Shows a two-button Yes/No prompt for one item and starts playback when the user answers. Entry 0
 * keeps the resume time the feed manager stored. Any other entry resets that time to 0 before
 * playback starts.
 */
package portal;

/**
 * Asks whether an item watched before resumes where it stopped (Yes) or plays from its start
 * (No).
 */
public class MediaScreen extends Menu {
    private final PlaybackPanel prompt;
    /**
     * Stays -1 until ask is called; select then uses whatever ask stored.
     */
    private int item = -1;

    public MediaScreen(PlaybackPanel prompt) {
        this.prompt = prompt;
        this.view = prompt;
        this.modal = true;
        this.columns = 2;
    }

    protected int getCount() {
        return prompt.getItems().length;
    }

    /** Asks for item, which stopped at the position the feed manager kept. */
    public void ask(int index, Menu from) {
        item = index;
        prompt.setText(Strings.getInstance().getString("RESUME_PLAYBACK"));
        focusIndex = 0;
        open(from);
    }

    protected void select(int index) {
        // The prompt closes first so that the menu it was opened over gets the keys back before
        // playback starts.
        close();
        PortalController c = controller();
        FeedManager feed = c.getPlatform().getFeedManager();
        if (index != 0) {
            feed.setResumeTime(item, 0);
        }
        c.setStreamIndex(item);
        c.startPlayback(item, true);
    }
}
