/* Stand-in for the Blu-ray player's API (org.bluray.media.SubtitlingControl). */
package org.bluray.media;

public interface SubtitlingControl extends org.dvb.media.SubtitlingEventControl {
    public void selectStreamNumber(int num) throws StreamNotAvailableException;

    public int getCurrentStreamNumber();
}
