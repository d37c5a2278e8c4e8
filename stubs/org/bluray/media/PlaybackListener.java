/* Stand-in for the Blu-ray player's API (org.bluray.media.PlaybackListener). */
package org.bluray.media;

public interface PlaybackListener extends java.util.EventListener {
    public void markReached(PlaybackMarkEvent event);

    public void playItemReached(PlaybackPlayItemEvent event);
}
