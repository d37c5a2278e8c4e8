/* Stand-in for the Blu-ray player's API (org.bluray.media.AngleChangeEvent). */
package org.bluray.media;

public class AngleChangeEvent extends java.util.EventObject {
    private final int angle;

    public AngleChangeEvent(AngleControl source, int angle) {
        super(source);
        this.angle = angle;
    }

    public int getAngle() {
        return angle;
    }
}
