/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HVideoConfigTemplate). */
package org.havi.ui;

public class HVideoConfigTemplate extends HScreenConfigTemplate {
    public HVideoConfigTemplate() {
    }
}
