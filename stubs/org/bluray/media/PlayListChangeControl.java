/* Stand-in for the Blu-ray player's API (org.bluray.media.PlayListChangeControl). */
package org.bluray.media;

import javax.media.ClockStartedError;
import javax.tv.locator.InvalidLocatorException;
import org.bluray.net.BDLocator;

/**
 * Switches and reports the playlist being played.
 */
public interface PlayListChangeControl extends javax.media.Control {
    public void selectPlayList(BDLocator locator) throws InvalidPlayListException, InvalidLocatorException, ClockStartedError;

    public BDLocator getCurrentPlayList();
}
