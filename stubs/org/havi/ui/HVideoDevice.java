/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HVideoDevice): the video plane with its
 * 1920x1080, 1280x720 and 720x480 configurations.
 */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoDevice extends HScreenDevice {
    public static final HVideoConfiguration NOT_CONTRIBUTING = null;
    private final HVideoConfiguration[] configurations;
    private HVideoConfiguration current;

    protected HVideoDevice() {
        configurations = new HVideoConfiguration[] {
                new HVideoConfiguration(this, new Dimension(1920, 1080), new Dimension(1, 1)),
                new HVideoConfiguration(this, new Dimension(1280, 720), new Dimension(1, 1)),
                new HVideoConfiguration(this, new Dimension(720, 480), new Dimension(10, 11)) };
        current = configurations[0];
    }

    public HVideoConfiguration[] getConfigurations() {
        return (HVideoConfiguration[]) configurations.clone();
    }

    public HVideoConfiguration getDefaultConfiguration() {
        return configurations[0];
    }

    /** The supported configuration that meets most PREFERRED preferences, or null when none. */
    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate hvct) {
        HVideoConfiguration best = null;
        int bestScore = -1;
        for (int i = 0; i < configurations.length; i++) {
            int score = hvct.score(configurations[i]);
            if (score > bestScore) {
                best = configurations[i];
                bestScore = score;
            }
        }
        return best;
    }

    public HVideoConfiguration getCurrentConfiguration() {
        synchronized (this) {
            return current;
        }
    }

    /** Needs the caller to hold the device (reserveDevice) and a configuration of this device. */
    public boolean setVideoConfiguration(HVideoConfiguration hvc)
            throws SecurityException, HPermissionDeniedException, HConfigurationException {
        if (getClient() == null)
            throw new HPermissionDeniedException("device not reserved");
        for (int i = 0; i < configurations.length; i++) {
            if (configurations[i] == hvc) {
                synchronized (this) {
                    current = hvc;
                }
                return true;
            }
        }
        throw new HConfigurationException("not a configuration of this device: " + hvc);
    }
}
