/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HGraphicsConfiguration). */
package org.havi.ui;

import java.awt.Dimension;

public class HGraphicsConfiguration extends HScreenConfiguration {
    private final HGraphicsDevice device;

    HGraphicsConfiguration(HGraphicsDevice device, Dimension resolution) {
        super(resolution, new Dimension(1, 1));
        this.device = device;
    }

    public HGraphicsDevice getDevice() {
        return device;
    }

    /** A template that REQUIRES this configuration's resolution. */
    public HGraphicsConfigTemplate getConfigTemplate() {
        HGraphicsConfigTemplate t = new HGraphicsConfigTemplate();
        t.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, getPixelResolution(), HScreenConfigTemplate.REQUIRED);
        return t;
    }

    public String toString() {
        Dimension r = getPixelResolution();
        return "HGraphicsConfiguration[" + r.width + "x" + r.height + "]";
    }
}
