/* Stand-in for the Blu-ray player's DVB API (org.dvb.media.SubtitleListener). */
package org.dvb.media;

public interface SubtitleListener extends java.util.EventListener {
    public void subtitleStatusChanged(java.util.EventObject event);
}
