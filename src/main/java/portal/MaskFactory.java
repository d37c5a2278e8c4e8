/*
 * Declares the geometry of a title card and of the browse list. listPositions and listAlphas give
 * one {x, y} pair and one opacity per list slot, matched by index.
 */
package portal;

/**
 * The geometry of a title card (a content item) and of the browse list that shows five of them.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface MaskFactory {
    int[] itemPosition();
    int[] itemSize();
    int[] framePosition();
    int[] overlayPosition();
    int[] overlaySize();
    int[] counterPosition();
    int[] counterSize();
    int[][] featureIconPositions();
    int[][] stateIconPositions();
    int[] barPosition();
    int[] barSize();
    int[] enterButtonPosition();
    int[] busyIconPosition();
    int[] smallBusyIconPosition();
    int[][] listPositions();
    float[] listAlphas();
}
