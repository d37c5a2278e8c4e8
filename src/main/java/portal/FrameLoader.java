/*
 * Each method returns a two-element array. The five topic buttons share buttonSize, the panel,
 * page and tooltip have their own sizes, and the close button and indicators have only a position.
 */
package portal;

/**
 * The help screen: panel, page, five topic tabs, close button, page indicators and text.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface FrameLoader {
    int[] panelPosition();
    int[] panelSize();
    int[] pagePosition();
    int[] pageSize();
    int[] overviewButtonPosition();
    int[] sortButtonPosition();
    int[] rssButtonPosition();
    int[] downloadingButtonPosition();
    int[] storageButtonPosition();
    int[] buttonSize();
    int[] closeButtonPosition();
    int[] backIndicatorPosition();
    int[] forwardIndicatorPosition();
    int[] tooltipPosition();
    int[] tooltipSize();
}
