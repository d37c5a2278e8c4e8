/* Stand-in for the Blu-ray player's DAVIC API (org.davic.media.ResourceWithdrawnEvent). */
package org.davic.media;

public class ResourceWithdrawnEvent extends javax.media.ControllerEvent {
    public ResourceWithdrawnEvent(javax.media.Controller source) {
        super(source);
    }
}
