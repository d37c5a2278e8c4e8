/*
 * Layout values for the playback screen, one getter per element, supplied by implementations.
 * Position and size getters return pairs in screen pixels. progressPrimaryValue and
 * progressSecondaryValue return single numbers.
 */
package portal;

/**
 * The playback screen: backdrop, indicators, time track and progress, input, timeline, playback window positions and the message size.
 * Positions are {x, y} and sizes {width, height} on the 1920 by 1080 screen.
 */
public interface ColorMap {
    int[] backdropPosition();
    int[] backdropSize();
    int[] firstIndicatorPosition();
    int[] secondIndicatorPosition();
    int[] trackPosition();
    int[] trackSize();
    int[] progressPosition();
    int[] progressSize();
    int[] progressOrigin();
    int progressPrimaryValue();
    int progressSecondaryValue();
    int[] inputPosition();
    int[] timelinePosition();
    int[] leftPlaybackPosition();
    int[] centerPlaybackPosition();
    int[] rightPlaybackPosition();
    int[] playbackOffsets();
    int[] messageSize();
}
