/* Stand-in for the Blu-ray player's API (org.bluray.media.PrimaryGainControl). */
package org.bluray.media;

public interface PrimaryGainControl extends javax.media.GainControl {
}
