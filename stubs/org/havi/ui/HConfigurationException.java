/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HConfigurationException). */
package org.havi.ui;

public class HConfigurationException extends Exception {
    public HConfigurationException() {
    }

    public HConfigurationException(String message) {
        super(message);
    }
}
