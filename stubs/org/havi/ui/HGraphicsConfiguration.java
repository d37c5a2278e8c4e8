/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HGraphicsConfiguration). */
package org.havi.ui;

import java.awt.Dimension;

public class HGraphicsConfiguration extends HScreenConfiguration {
    HGraphicsConfiguration(Dimension resolution) {
        // Pixel aspect ratio is fixed at 1:1 here; HAVi reports each configuration's own ratio.
        super(resolution, new Dimension(1, 1));
    }

    public String toString() {
        Dimension r = getPixelResolution();
        return "HGraphicsConfiguration[" + r.width + "x" + r.height + "]";
    }
}
