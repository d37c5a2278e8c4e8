/*
 * Stand-in for framework.PlayerFactoryListener of the vendor's Xlet framework: told when a player
 * factory has created a player and before it destroys one.
 */
package framework;

import javax.media.Player;

public interface PlayerFactoryListener
{
    void onPlayerCreated(Player player);

    void onPlayerDestroyed(Player player);
}
