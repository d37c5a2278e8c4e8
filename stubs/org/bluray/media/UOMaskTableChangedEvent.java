/* Stand-in for the Blu-ray player's API (org.bluray.media.UOMaskTableChangedEvent). */
package org.bluray.media;

public class UOMaskTableChangedEvent extends java.util.EventObject {
    public UOMaskTableChangedEvent(UOMaskTableControl source) {
        super(source);
    }
}
