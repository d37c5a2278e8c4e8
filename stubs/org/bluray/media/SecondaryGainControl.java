/* Stand-in for the Blu-ray player's API (org.bluray.media.SecondaryGainControl). */
package org.bluray.media;

public interface SecondaryGainControl extends javax.media.GainControl {
}
