/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HGraphicsConfigTemplate). */
package org.havi.ui;

public class HGraphicsConfigTemplate extends HScreenConfigTemplate {
    public HGraphicsConfigTemplate() {
    }

    /** Supported when it breaks no REQUIRED or REQUIRED_NOT preference. */
    public boolean isConfigSupported(HGraphicsConfiguration hgc) {
        return score(hgc) >= 0;
    }
}
