/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HGraphicsDevice): the graphics plane
 * with its 1920x1080, 1280x720, 960x540 and 720x480 configurations.
 */
package org.havi.ui;

import java.awt.Dimension;

public class HGraphicsDevice extends HScreenDevice {
    protected HGraphicsDevice() {
        super(new HGraphicsConfiguration[] { new HGraphicsConfiguration(new Dimension(1920, 1080)),
                new HGraphicsConfiguration(new Dimension(1280, 720)), new HGraphicsConfiguration(new Dimension(960, 540)),
                new HGraphicsConfiguration(new Dimension(720, 480)) });
    }

    public HGraphicsConfiguration[] getConfigurations() {
        return (HGraphicsConfiguration[]) configurations();
    }

    /**
     * Always 1920x1080 here; a player's HGraphicsDevice returns the configuration its own display
     * defaults to.
     */
    public HGraphicsConfiguration getDefaultConfiguration() {
        return getConfigurations()[0];
    }

    public HGraphicsConfiguration getBestConfiguration(HGraphicsConfigTemplate hgct) {
        return (HGraphicsConfiguration) bestConfiguration(hgct);
    }

    public HGraphicsConfiguration getCurrentConfiguration() {
        return (HGraphicsConfiguration) currentConfiguration();
    }

    public boolean setGraphicsConfiguration(HGraphicsConfiguration hgc)
            throws SecurityException, HPermissionDeniedException, HConfigurationException {
        return setConfiguration(hgc);
    }
}
