/*
 * Default player screen positions and sizes as strings on a 1920 by 1080 canvas, read through
 * ValueTable's ints and number helpers. Each getter passes its own name as the key, so a key and
 * its getter must be renamed together.
 */
package portal;

/**
 * Full-screen backdrop, indicators at the top left, the track and progress bar above the input line at the bottom, three 400-pixel playback windows side by side.
 */
public class DefaultColorMap extends ValueTable implements ColorMap {
    public DefaultColorMap() {
        // Track and progress bar share position 160,940 and size 1600 by 20, so the bar lies over
        // the whole track. The playback windows start 600 apart at x 160, 760 and 1360, leaving
        // 200 between 400-pixel windows, and the right one ends at 1760, 160 from the edge.
        super(new String[]{
                "backdropPosition", "0,0",
                "backdropSize", "1920,1080",
                "firstIndicatorPosition", "120,80",
                "secondIndicatorPosition", "180,80",
                "trackPosition", "160,940",
                "trackSize", "1600,20",
                "progressPosition", "160,940",
                "progressSize", "1600,20",
                "progressOrigin", "2,2",
                "progressPrimaryValue", "0",
                "progressSecondaryValue", "0",
                "inputPosition", "160,980",
                "timelinePosition", "160,900",
                "leftPlaybackPosition", "160,428",
                "centerPlaybackPosition", "760,428",
                "rightPlaybackPosition", "1360,428",
                "playbackOffsets", "20,20",
                "messageSize", "600,80"
        });
    }

    public int[] backdropPosition() { return ints("backdropPosition"); }
    public int[] backdropSize() { return ints("backdropSize"); }
    public int[] firstIndicatorPosition() { return ints("firstIndicatorPosition"); }
    public int[] secondIndicatorPosition() { return ints("secondIndicatorPosition"); }
    public int[] trackPosition() { return ints("trackPosition"); }
    public int[] trackSize() { return ints("trackSize"); }
    public int[] progressPosition() { return ints("progressPosition"); }
    public int[] progressSize() { return ints("progressSize"); }
    public int[] progressOrigin() { return ints("progressOrigin"); }
    /**
     * Both progress values default to 0 and are single integers, not pairs.
     */
    public int progressPrimaryValue() { return number("progressPrimaryValue"); }
    public int progressSecondaryValue() { return number("progressSecondaryValue"); }
    public int[] inputPosition() { return ints("inputPosition"); }
    public int[] timelinePosition() { return ints("timelinePosition"); }
    public int[] leftPlaybackPosition() { return ints("leftPlaybackPosition"); }
    public int[] centerPlaybackPosition() { return ints("centerPlaybackPosition"); }
    public int[] rightPlaybackPosition() { return ints("rightPlaybackPosition"); }
    public int[] playbackOffsets() { return ints("playbackOffsets"); }
    public int[] messageSize() { return ints("messageSize"); }
}
