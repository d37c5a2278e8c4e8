/*
 * Declares layout accessors only. Each position or size comes as a two-element array, except the
 * progress height, which is a single number.
 */
package portal;

/**
 * Where the loading screen and the confirm dialogs of ConfirmDialogBuilder put their parts.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface Layout {
    int[] getBackgroundPosition();
    int[] getTitlePosition();
    int[] getTitleSize();
    int[] getHeaderPosition();
    int[] getHeaderSize();
    int[] getFirstDetailPosition();
    int[] getFirstDetailSize();
    int[] getSecondDetailPosition();
    int[] getSecondDetailSize();
    int[] getMessagePosition();
    int[] getMessageSize();
    int[] getLeftButtonPosition();
    int[] getRightButtonPosition();
    int[] getCenterButtonPosition();
    int[] getStatusPosition();
    int[] getStatusSize();
    int[] getProgressPosition();
    /**
     * A single height for the progress bar rather than a pair.
     */
    int getProgressHeight();
    int[] getPercentPosition();
    int[] getPercentSize();
    int[] getCancelButtonPosition();
    /**
     * Returns an array, like the other size accessors.
     */
    int[] getCancelButtonWidth();
}
