/* Stand-in for the Blu-ray player's DVB API (org.dvb.media.VideoPresentationControl; its members are not needed here). */
package org.dvb.media;

public interface VideoPresentationControl extends javax.media.Control {
}
