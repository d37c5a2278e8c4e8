package portal;

import framework.PlayerFactoryListener;

import java.io.IOException;
import java.util.Vector;

import javax.media.Controller;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

/**
 * The player factory of a KeyInputScreen: gets players from the player's Manager and service
 * context and tells its listeners about each player it hands out and, before closing it, about
 * each it releases.
 */
public class EventBroadcaster implements PlayerFactory
{
    private final Vector listeners = new Vector();

    public void addListener(PlayerFactoryListener listener)
    {
        if(!listeners.contains(listener))
            listeners.addElement(listener);
    }

    public void removeListener(PlayerFactoryListener listener)
    {
        listeners.removeElement(listener);
    }

    public Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException
    {
        Player player = Manager.createPlayer(locator);
        fire(player, true);
        return player;
    }

    public Player createPlayerFor(XletContext context) throws ServiceContextException
    {
        Player player = Playback.createPlayer(context);
        if(player != null)
            fire(player, true);
        return player;
    }

    public void destroyPlayer(Player player)
    {
        fire(player, false);
        ((Controller)player).close();
    }

    private void fire(Player player, boolean created)
    {
        Object[] targets = listeners.toArray();
        for(int i = 0; i < targets.length; i++)
        {
            if(created)
                ((PlayerFactoryListener)targets[i]).onPlayerCreated(player);
            else
                ((PlayerFactoryListener)targets[i]).onPlayerDestroyed(player);
        }
    }
}
