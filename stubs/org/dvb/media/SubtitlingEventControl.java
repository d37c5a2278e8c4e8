/* Stand-in for the Blu-ray player's DVB API (org.dvb.media.SubtitlingEventControl). */
package org.dvb.media;

public interface SubtitlingEventControl extends org.davic.media.SubtitlingLanguageControl {
    public void addSubtitleListener(SubtitleListener listener);

    public void removeSubtitleListener(SubtitleListener listener);
}
