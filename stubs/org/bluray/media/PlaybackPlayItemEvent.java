/* Stand-in for the Blu-ray player's API (org.bluray.media.PlaybackPlayItemEvent). */
package org.bluray.media;

/**
 * Names the play item playback reached.
 */
public class PlaybackPlayItemEvent extends java.util.EventObject {
    private final int playItem;

    public PlaybackPlayItemEvent(PlaybackControl source, int playItem) {
        super(source);
        this.playItem = playItem;
    }

    public int getPlayItem() {
        return playItem;
    }
}
