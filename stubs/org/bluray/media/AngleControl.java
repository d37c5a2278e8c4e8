/* Stand-in for the Blu-ray player's API (org.bluray.media.AngleControl). */
package org.bluray.media;

public interface AngleControl extends javax.media.Control {
    public void addAngleChangeListener(AngleChangeListener listener);

    public void removeAngleChangeListener(AngleChangeListener listener);
}
