/* Stand-in for the Blu-ray player's Java TV API (javax.tv.media.MediaSelectEvent). */
package javax.tv.media;

import javax.media.Controller;
import javax.tv.locator.Locator;

public abstract class MediaSelectEvent extends java.util.EventObject {
    public MediaSelectEvent(Controller source, Locator[] selection) {
        // selection is dropped here; Java TV's MediaSelectEvent returns it from getSelection.
        super(source);
    }
}
