/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.selection.ServiceMediaHandler). */
package javax.tv.service.selection;

import javax.media.Player;

public interface ServiceMediaHandler extends Player, ServiceContentHandler {
}
