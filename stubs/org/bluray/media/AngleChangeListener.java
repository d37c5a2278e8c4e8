/* Stand-in for the Blu-ray player's API (org.bluray.media.AngleChangeListener). */
package org.bluray.media;

public interface AngleChangeListener extends java.util.EventListener {
    public void angleChange(AngleChangeEvent event);
}
