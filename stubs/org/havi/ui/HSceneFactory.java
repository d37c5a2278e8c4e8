/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HSceneFactory): one default HScene of
 * 1920x1080, shown in bdplayer.Display's window when there is a display.
 */
package org.havi.ui;

public class HSceneFactory {
    private static final HSceneFactory instance = new HSceneFactory();
    private HScene scene;

    private HSceneFactory() {
    }

    public static HSceneFactory getInstance() {
        return instance;
    }

    public HScene getDefaultHScene() {
        synchronized (this) {
            if (scene == null) {
                scene = new HScene() {
                };
                bdplayer.Display.attach(scene);
            }
            return scene;
        }
    }
}
