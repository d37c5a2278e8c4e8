/*
 * Exposes only visibility and position, which is all ControlGroup needs to show and move members.
 */
package portal;

/**
 * A named member of a ControlGroup (the playback overlays): an image, a label or a slider.
 */
public interface Control3 {

    void setVisible(boolean visible);

    boolean isVisible();

    int getX();

    int getY();

    void setLocation(int x, int y);
}
