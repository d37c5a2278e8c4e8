/*
 * One buttonSize is given for all buttons, each of which has its own position; the title has a
 * position and a width.
 */
package portal;

/**
 * The sort screen: panel, title, three sort buttons and the close button.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface SortMenuLayout {
    int[] panelPosition();
    int[] panelSize();
    int[] titlePosition();
    int titleWidth();
    int[] contentButtonPosition();
    int[] releaseButtonPosition();
    int[] alphaButtonPosition();
    int[] buttonSize();
    int[] closeButtonPosition();
}
