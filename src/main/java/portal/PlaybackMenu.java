package portal;

import java.awt.event.KeyEvent;

/**
 * The keys while an item plays on the playback screen: Enter pauses and resumes, up shows the
 * guide and down hides it, back stops playback and returns to the menus. The guide hides by
 * itself when no key came for the shared timer's delay. It equals its screen, so the portal
 * sees the playback screen as the current menu.
 */
public class PlaybackMenu extends Menu implements Listener {
    private final PlaybackScreen screen;
    private boolean paused;

    public PlaybackMenu(PlaybackScreen screen) {
        this.screen = screen;
        this.modal = true;
        this.helpKey = "HELP_TEXT_PLAYBACK";
    }

    public PlaybackScreen getScreen() {
        return screen;
    }

    protected int getCount() {
        return 0;
    }

    /** The screen is shown and hidden by the controller (startPlaybackUi, endPlayback). */
    protected void setWidgetsVisible(boolean visible) {
        SharedTimer timer = PortalController.getSharedTimer();
        if (timer != null) {
            if (visible) {
                timer.addListener(this);
            } else {
                timer.removeListener(this);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        screen.setIndicators(paused, false);
        repaint();
    }

    protected void select(int index) {
    }

    public boolean handleKey(int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_ENTER:
            if (paused) {
                PlayerController.resume();
            } else {
                PlayerController.pause();
            }
            setPaused(!paused);
            screen.showGuide();
            return true;
        case KeyEvent.VK_UP:
            controller().showGuide();
            return true;
        case KeyEvent.VK_DOWN:
            controller().hideGuide();
            return true;
        default:
            return super.handleKey(keyCode);
        }
    }

    /** Back stops the player; the menus come back. */
    protected void back() {
        controller().getPlatform().getFeedManager().stopPlayback();
    }

    /** The idle timer ran out: the guide hides while playing. */
    public void onIndexChanged(int tick) {
        if (showing && !paused) {
            controller().hideGuide();
        }
    }

    public boolean equals(Object other) {
        return other == this || other == screen;
    }

    public int hashCode() {
        return screen.hashCode();
    }
}
