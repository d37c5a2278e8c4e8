/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HGraphicsDevice): the graphics plane
 * with its 1920x1080, 1280x720, 960x540 and 720x480 configurations.
 */
package org.havi.ui;

import java.awt.Dimension;

public class HGraphicsDevice extends HScreenDevice {
    private final HGraphicsConfiguration[] configurations;
    private HGraphicsConfiguration current;

    protected HGraphicsDevice() {
        configurations = new HGraphicsConfiguration[] { new HGraphicsConfiguration(this, new Dimension(1920, 1080)),
                new HGraphicsConfiguration(this, new Dimension(1280, 720)),
                new HGraphicsConfiguration(this, new Dimension(960, 540)),
                new HGraphicsConfiguration(this, new Dimension(720, 480)) };
        current = configurations[0];
    }

    public HGraphicsConfiguration[] getConfigurations() {
        return (HGraphicsConfiguration[]) configurations.clone();
    }

    public HGraphicsConfiguration getDefaultConfiguration() {
        return configurations[0];
    }

    /** The supported configuration that meets most PREFERRED preferences, or null when none. */
    public HGraphicsConfiguration getBestConfiguration(HGraphicsConfigTemplate hgct) {
        HGraphicsConfiguration best = null;
        int bestScore = -1;
        for (int i = 0; i < configurations.length; i++) {
            int score = hgct.score(configurations[i]);
            if (score > bestScore) {
                best = configurations[i];
                bestScore = score;
            }
        }
        return best;
    }

    public HGraphicsConfiguration getCurrentConfiguration() {
        synchronized (this) {
            return current;
        }
    }

    /** Needs the caller to hold the device (reserveDevice) and a configuration of this device. */
    public boolean setGraphicsConfiguration(HGraphicsConfiguration hgc)
            throws SecurityException, HPermissionDeniedException, HConfigurationException {
        if (getClient() == null)
            throw new HPermissionDeniedException("device not reserved");
        for (int i = 0; i < configurations.length; i++) {
            if (configurations[i] == hgc) {
                synchronized (this) {
                    current = hgc;
                }
                return true;
            }
        }
        throw new HConfigurationException("not a configuration of this device: " + hgc);
    }
}
