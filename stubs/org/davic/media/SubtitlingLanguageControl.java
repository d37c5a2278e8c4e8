/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.SubtitlingLanguageControl). */
package org.davic.media;

public interface SubtitlingLanguageControl extends LanguageControl {
    public boolean isSubtitlingOn();

    public boolean setSubtitling(boolean new_value);
}
