/* Stand-in for the Blu-ray player's API (org.bluray.media.UOMaskedEvent). */
package org.bluray.media;

public class UOMaskedEvent extends java.util.EventObject {
    private final int position;

    public UOMaskedEvent(UOMaskTableControl source, int position) {
        super(source);
        this.position = position;
    }

    public int getUOMaskPosition() {
        return position;
    }
}
