/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScreenConfiguration). */
package org.havi.ui;

import java.awt.Dimension;

public abstract class HScreenConfiguration {
    private final Dimension resolution;
    private final Dimension aspectRatio;

    HScreenConfiguration(Dimension resolution, Dimension aspectRatio) {
        this.resolution = resolution;
        this.aspectRatio = aspectRatio;
    }

    public Dimension getPixelAspectRatio() {
        return new Dimension(aspectRatio);
    }

    public Dimension getPixelResolution() {
        return new Dimension(resolution);
    }
}
