/*
 * Lets focus code move through widgets of any kind, changing a control's look through setState and
 * placing it by coordinates.
 */
package portal;

/**
 * A widget that takes the focus (buttons, arrows, list cells). Its state picks the look: NORMAL,
 * FOCUSED or PRESSED.
 */
public interface Control2 {
    int NORMAL = 0;
    int FOCUSED = 1;
    int PRESSED = 2;

    int getState();

    void setState(int state);

    /** False for a control that is shown but skipped when the focus moves. */
    boolean isSelectable();

    void setVisible(boolean visible);

    boolean isVisible();

    int getX();

    int getY();

    void setLocation(int x, int y);
}
