/*
 * Static access to playback for the rest of the portal. Every method passes straight through to
 * PlayerController, which holds the player and its state.
 */
package portal;

import javax.media.Player;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.xlet.XletContext;

/**
 * The portal's view of playback: the player presenting its service, the player PlayerController
 * is driving, and title selection.
 */
public class Playback
{
    /** The player already presenting the Xlet's service, or null when there is none. */
    public static Player findPlayer(XletContext context) throws ServiceContextException
    {
        return PlayerController.findPlayer(context);
    }

    /** The player PlayerController is driving now, or null. */
    public static Player getActive()
    {
        return PlayerController.getPlayer();
    }

    /**
     * titleNumber goes to PlayerController.jumpTitle unchanged. No range is checked here.
     */
    public static void selectTitle(int titleNumber)
    {
        PlayerController.jumpTitle(titleNumber);
    }
}
