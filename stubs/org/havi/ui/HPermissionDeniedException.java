/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HPermissionDeniedException). */
package org.havi.ui;

public class HPermissionDeniedException extends Exception {
    public HPermissionDeniedException() {
    }

    public HPermissionDeniedException(String message) {
        super(message);
    }
}
