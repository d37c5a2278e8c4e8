/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.event.HKeyCapabilities): the keyboard of bdplayer.Remote. */
package org.havi.ui.event;

public class HKeyCapabilities {
    protected HKeyCapabilities() {
    }

    public static boolean isSupported(int keyCode) {
        return bdplayer.Remote.isSupported(keyCode);
    }
}
