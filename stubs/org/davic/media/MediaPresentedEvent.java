/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.MediaPresentedEvent). */
package org.davic.media;

public class MediaPresentedEvent extends javax.media.ControllerEvent {
    public MediaPresentedEvent(javax.media.Controller source) {
        super(source);
    }
}
