/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HVideoConfigTemplate). */
package org.havi.ui;

public class HVideoConfigTemplate extends HScreenConfigTemplate {
    public HVideoConfigTemplate() {
    }

    /**
     * A configuration is supported when no REQUIRED preference differs from it and no
     * REQUIRED_NOT preference equals it (pixel resolution and pixel aspect ratio are compared).
     */
    public boolean isConfigSupported(HVideoConfiguration hvc) {
        return score(hvc) >= 0;
    }
}
