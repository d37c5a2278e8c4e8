/* Stand-in for the Blu-ray player's API (org.bluray.ti.selection.TitleContext). */
package org.bluray.ti.selection;

import org.bluray.ti.Title;

public interface TitleContext extends javax.tv.service.selection.ServiceContext {
    public void start(Title title, boolean restart) throws SecurityException;
}
