/* Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScreen): one screen with one video device and one graphics device. */
package org.havi.ui;

public class HScreen {
    private static final HScreen defaultScreen = new HScreen();
    private final HVideoDevice videoDevice = new HVideoDevice();
    private final HGraphicsDevice graphicsDevice = new HGraphicsDevice();

    private HScreen() {
    }

    public static HScreen getDefaultHScreen() {
        return defaultScreen;
    }

    public HVideoDevice getDefaultHVideoDevice() {
        return videoDevice;
    }

    public HGraphicsDevice getDefaultHGraphicsDevice() {
        return graphicsDevice;
    }
}
