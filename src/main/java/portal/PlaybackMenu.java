/*
 * The input menu of the playback screen, a modal menu that covers the rest. It keeps the paused
 * flag in step with the player and the screen's stop indicator. While the menu shows, a clock
 * started at every(500) refreshes the time on the guide and on the pop-up overlay. The menu
 * listens to the shared idle timer to hide the guide. While the pop-up is open, handleKey sends
 * keys to the pop-up before the base Menu sees them.
 */
package portal;

import java.awt.event.KeyEvent;
import java.util.Timer;

import javax.media.Player;

/**
 * The keys while an item plays on the playback screen: Enter pauses and resumes, up shows the
 * guide and down hides it, back stops playback and returns to the menus, green opens the pop-up
 * menu (Top Menu leaves the portal, Return goes back to it) with the overlay bar of the
 * resolution and its times. The guide hides by itself when no key came for the shared timer's
 * delay.
 */
public class PlaybackMenu extends Menu implements Listener {
    private final PlaybackScreen screen;
    private final PopupMenu popup;
    /**
     * Kept in step with PlayerController through select and through setPaused, which
     * PlaybackRequest calls on start and on rate changes.
     */
    private boolean paused;
    /**
     * The 500 ms clock that calls showTime. It is non-null only while the menu is visible.
     */
    private Timer clock;

    public PlaybackMenu(PlaybackScreen screen, PopupMenu popup) {
        this.screen = screen;
        this.popup = popup;
        this.modal = true;
        this.covers = true;
        this.helpKey = "HELP_TEXT_PLAYBACK";
    }

    /** One entry: the playing item. */
    protected int getCount() {
        return 1;
    }

    /** The screen is shown and hidden by the controller; the idle timer follows this menu. */
    protected void setWidgetsVisible(boolean visible) {
        SharedTimer timer = PortalController.getSharedTimer();
        if (timer != null && visible) {
            timer.addListener(this);
        } else if (timer != null) {
            timer.removeListener(this);
        }
        // The null check keeps a second visible call from starting a second clock. Hiding the menu
        // also closes the pop-up and cancels the clock, so no refresh runs while the menu is
        // hidden.
        if (visible && clock == null) {
            clock = every(500, new Runnable() {
                public void run() {
                    showTime();
                }
            });
        } else if (!visible) {
            popup.hide();
            if (clock != null) {
                clock.cancel();
                clock = null;
            }
        }
    }

    /** The guide's bar and the pop-up's overlay show the player's time of its length. */
    public void showTime() {
        Player player = PlayerController.getPlayer();
        // Both times are converted from nanoseconds to milliseconds. With no player or no known
        // duration, duration is 0, and setProgress then draws 0 percent. For example, a media time
        // of 90,500,000,000 ns gives a position of 90500 ms.
        long duration = player == null || player.getDuration() == null ? 0 : player.getDuration().getNanoseconds() / 1000000L;
        long position = PlayerController.getMediaTime() / 1000000L;
        screen.setProgress(position, duration);
        popup.getOverlay().setTimes(position, duration);
        repaint();
    }

    /** While the pop-up shows, left and right choose its button, Enter presses it, back closes it. */
    public boolean handleKey(int keyCode) {
        // handleKey returns true for every key while the pop-up shows, so no key reaches the base
        // menu, even one the pop-up ignores.
        if (!popup.isShowing()) {
            return super.handleKey(keyCode);
        }
        if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT) {
            popup.moveFocus(keyCode == KeyEvent.VK_LEFT ? -1 : 1);
        } else if (keyCode == KeyEvent.VK_ENTER) {
            // The pop-up is hidden before acting on the press. Button 0 is the top menu button,
            // set first by PopupOptionA, and it shuts the portal down. Any other index takes the
            // back path, which stops playback.
            int button = popup.press();
            popup.hide();
            if (button == 0) {
                controller().shutDown();
            } else {
                back();
            }
        } else if (keyCode == KEY_RED || keyCode == KEY_GREEN) {
            popup.hide();
        }
        return true;
    }

    /** Green opens the pop-up in the look of the resolution: 1080 primary, 720 secondary, 480 the bar. */
    protected boolean otherKey(int keyCode) {
        if (keyCode == KEY_GREEN) {
            int resolution = screen.getResolution();
            // The look index follows PopupMenu's order: 0 is the primary look, 1 the bar look and
            // 2 the secondary look. Any resolution other than 720 or 480 uses look 0.
            popup.setLook(resolution == 720 ? 2 : resolution == 480 ? 1 : 0);
            popup.show();
        }
        // Only green is reported as handled, so other keys fall to the base menu's own handling.
        return keyCode == KEY_GREEN;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        screen.setIndicators(paused, false);
        repaint();
    }

    /**
     * The index is ignored because there is only one entry. The player is paused or resumed first,
     * then the flag and indicator flip, and the guide is shown so the new state can be seen.
     */
    protected void select(int index) {
        if (paused) {
            PlayerController.resume();
        } else {
            PlayerController.pause();
        }
        setPaused(!paused);
        screen.showGuide();
    }

    protected boolean leave(int dx, int dy) {
        // dy is negative for up and positive for down. Only vertical moves are consumed; a
        // horizontal one returns false.
        if (dy < 0) {
            controller().showGuide();
        } else if (dy > 0) {
            controller().hideGuide();
        }
        return dy != 0;
    }

    /** Back stops the player; the menus come back. */
    protected void back() {
        controller().getPlatform().getFeedManager().stopPlayback();
    }

    /** The idle timer ran out: the guide hides while playing. */
    public void onIndexChanged(int tick) {
        // The tick value is not used. The guide is hidden only while the menu shows and playback
        // runs, so a paused guide stays up.
        if (showing && !paused) {
            controller().hideGuide();
        }
    }
}
