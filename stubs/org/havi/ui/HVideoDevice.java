/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HVideoDevice): the video plane with its
 * 1920x1080, 1280x720 and 720x480 configurations.
 */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoDevice extends HScreenDevice {
    protected HVideoDevice() {
        // This stub has a fixed list with 1920x1080 as the default; a real player reports what its
        // video output supports.
        super(new HVideoConfiguration[] { new HVideoConfiguration(new Dimension(1920, 1080), new Dimension(1, 1)),
                new HVideoConfiguration(new Dimension(1280, 720), new Dimension(1, 1)),
                new HVideoConfiguration(new Dimension(720, 480), new Dimension(10, 11)) });
    }

    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate hvct) {
        return (HVideoConfiguration) bestConfiguration(hvct);
    }

    public HVideoConfiguration getCurrentConfiguration() {
        return (HVideoConfiguration) currentConfiguration();
    }

    public boolean setVideoConfiguration(HVideoConfiguration hvc)
            throws SecurityException, HPermissionDeniedException, HConfigurationException {
        return setConfiguration(hvc);
    }
}
