/* Stand-in for the Blu-ray player's API (org.bluray.media.UOMaskTableControl). */
package org.bluray.media;

public interface UOMaskTableControl extends javax.media.Control {
    public void addUOMaskTableEventListener(UOMaskTableListener listener);

    public void removeUOMaskTableEventListener(UOMaskTableListener listener);

    public boolean[] getMaskedUOTable();
}
