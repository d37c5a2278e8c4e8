/*
 * Implements PlayerFactory by delegation: new players come from the JMF Manager, the autostart
 * player from Playback.findPlayer for the xlet context, and destroying a player closes it.
 */
package portal;

import java.io.IOException;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

/** The player factory of a KeyInputScreen: gets players from the player's Manager and service context. */
public class EventBroadcaster implements PlayerFactory
{
    public Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException
    {
        return Manager.createPlayer(locator);
    }

    public Player getAutostartPlayer(XletContext context) throws ServiceContextException
    {
        return Playback.findPlayer(context);
    }

    public void destroyPlayer(Player player)
    {
        // close releases the player's resources, and a closed JMF player cannot be started again.
        player.close();
    }
}
