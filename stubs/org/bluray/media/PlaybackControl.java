/* Stand-in for the Blu-ray player's API (org.bluray.media.PlaybackControl). */
package org.bluray.media;

/**
 * Reports and skips to marks and play items.
 */
public interface PlaybackControl extends javax.media.Control {
    public void addPlaybackControlListener(PlaybackListener listener);

    public void removePlaybackControlListener(PlaybackListener listener);

    public void skipToMark(int mark) throws IllegalArgumentException;

    public void skipToPlayItem(int item) throws IllegalArgumentException;
}
