/* Stand-in for the Blu-ray player's API (org.bluray.media.UOMaskTableListener). */
package org.bluray.media;

public interface UOMaskTableListener extends java.util.EventListener {
    public void receiveUOMaskedEvent(UOMaskedEvent event);

    public void receiveUOMaskTableChangedEvent(UOMaskTableChangedEvent event);
}
