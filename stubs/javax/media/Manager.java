/* Stand-in for the Blu-ray player's JMF API (javax.media.Manager): players for bd:// playlist locators. */
package javax.media;

import java.io.IOException;

/**
 * Lacks the URL and DataSource forms of createPlayer and the createDataSource methods of JMF's
 * Manager.
 */
public final class Manager {
    /** A player for the playlist the bd:// locator names; NoPlayerException for anything else. */
    public static Player createPlayer(MediaLocator sourceLocator) throws IOException, NoPlayerException {
        org.bluray.net.BDLocator locator;
        try {
            locator = new org.bluray.net.BDLocator(sourceLocator.toExternalForm());
        } catch (org.davic.net.InvalidLocatorException e) {
            throw new NoPlayerException(e.getMessage());
        }
        if (!locator.isPlayListItem())
            throw new NoPlayerException("no playlist in " + sourceLocator);
        if (!bdplayer.Disc.hasPlayList(locator.getPlayListId()))
            throw new NoPlayerException("no such playlist " + locator.getPlayListId());
        return new bdplayer.StandInPlayer(locator);
    }
}
