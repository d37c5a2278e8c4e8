/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HVideoConfiguration). */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoConfiguration extends HScreenConfiguration {
    HVideoConfiguration(Dimension resolution, Dimension aspectRatio) {
        super(resolution, aspectRatio);
    }

    /** A template that REQUIRES this configuration's resolution and aspect ratio. */
    public HVideoConfigTemplate getConfigTemplate() {
        HVideoConfigTemplate t = new HVideoConfigTemplate();
        t.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, getPixelResolution(), HScreenConfigTemplate.REQUIRED);
        t.setPreference(HScreenConfigTemplate.PIXEL_ASPECT_RATIO, getPixelAspectRatio(), HScreenConfigTemplate.REQUIRED);
        return t;
    }

    public String toString() {
        Dimension r = getPixelResolution();
        return "HVideoConfiguration[" + r.width + "x" + r.height + "]";
    }
}
