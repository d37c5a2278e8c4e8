/* Stand-in for the Blu-ray player's API (org.bluray.media.AudioControl). */
package org.bluray.media;

public interface AudioControl extends org.davic.media.AudioLanguageControl {
    public int getCurrentStreamNumber();

    public void selectStreamNumber(int num) throws StreamNotAvailableException;
}
