/* Stand-in for the Blu-ray player's API (org.bluray.media.PiPControl; its members are not needed here). */
package org.bluray.media;

public interface PiPControl extends org.dvb.media.VideoPresentationControl {
}
