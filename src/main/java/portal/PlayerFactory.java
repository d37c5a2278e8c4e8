/*
 * The contract PlayerController uses to obtain and release its players. createPlayer builds a
 * player for a locator, and getAutostartPlayer finds the one already presenting the service.
 */
package portal;

import java.io.IOException;

import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

/**
 * Makes and releases the players that PlayerController uses (BaseXlet and EventBroadcaster).
 */
public interface PlayerFactory
{
    /**
     * Errors making the player reach the caller as IOException or NoPlayerException.
     */
    Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException;

    /** The player already presenting the Xlet's service (the autostart playlist), or null. */
    Player getAutostartPlayer(XletContext context) throws ServiceContextException;

    /** Releases a player this factory handed out; it is stopped and deallocated already. */
    void destroyPlayer(Player player);
}
