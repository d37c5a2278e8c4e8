/*
 * Declares the geometry for three playback bar variants: a base, a primary and a secondary. Each
 * has a timeline background and fill, two arrows, a time readout, and one length for its moving
 * part. The last group gives art, top menu and return positions for three popup options.
 */
package portal;

/**
 * The playback bar in its three variants and the three popup menu options.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface LayoutSpec {
    int[] getTimelineBackgroundPosition();
    int[] getTimelineBackgroundSize();
    int[] getTimelineFillPosition();
    int[] getTimelineFillSize();
    int[] getLeftArrowPosition();
    int[] getLeftArrowSize();
    int[] getRightArrowPosition();
    int[] getRightArrowSize();
    int[] getDurationPosition();
    int[] getDurationSize();
    /**
     * The base bar's slider length is a single number, not a pair.
     */
    int getSliderLength();
    int[] getCurrentTimePosition();
    int[] getCurrentTimeSize();
    int[] getPrimaryTimelineBackgroundPosition();
    int[] getPrimaryTimelineBackgroundSize();
    int[] getPrimaryTimelineFillPosition();
    int[] getPrimaryTimelineFillSize();
    int[] getPrimaryArrowLeftPosition();
    int[] getPrimaryArrowLeftSize();
    int[] getPrimaryArrowRightPosition();
    int[] getPrimaryArrowRightSize();
    int[] getPrimaryProgressPosition();
    int[] getPrimaryProgressSize();
    /**
     * The primary bar's progress length is a single number, like the base bar's slider length.
     */
    int getPrimaryProgressLength();
    int[] getPrimaryTimePosition();
    int[] getPrimaryTimeSize();
    int[] getSecondaryTimelineBackgroundPosition();
    int[] getSecondaryTimelineBackgroundSize();
    int[] getSecondaryTimelineFillPosition();
    int[] getSecondaryTimelineFillSize();
    int[] getSecondaryArrowLeftPosition();
    int[] getSecondaryArrowLeftSize();
    int[] getSecondaryArrowRightPosition();
    int[] getSecondaryArrowRightSize();
    int[] getSecondaryProgressPosition();
    int[] getSecondaryProgressSize();
    /**
     * The secondary bar's progress length is also a single number.
     */
    int getSecondaryProgressLength();
    int[] getSecondaryTimePosition();
    int[] getSecondaryTimeSize();
    /**
     * From here, each of the three options has an art position and size plus top menu and return
     * positions, with names that lack the get prefix.
     */
    int[] primaryArtPosition();
    int[] primaryArtSize();
    int[] primaryTopMenuPosition();
    int[] primaryReturnPosition();
    int[] secondaryArtPosition();
    int[] secondaryArtSize();
    int[] secondaryTopMenuPosition();
    int[] secondaryReturnPosition();
    int[] tertiaryArtPosition();
    int[] tertiaryArtSize();
    int[] tertiaryTopMenuPosition();
    int[] tertiaryReturnPosition();
}
