/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.MediaTimePositionChangedEvent). */
package org.davic.media;

import javax.media.Controller;
import javax.media.Time;

public class MediaTimePositionChangedEvent extends javax.media.RestartingEvent {
    public MediaTimePositionChangedEvent(Controller source, int previous, int current, int target, Time mediaTime) {
        super(source, previous, current, target, mediaTime);
    }
}
