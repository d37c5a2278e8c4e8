/*
 * The widget group of the guide drawn over the video. setShowing decides whether the group shows;
 * guideShown decides whether the guide's parts show within it. The guide parts show only while
 * both are true. setProgress turns a position and duration into a bar percentage and places the
 * time label at the play head. setResolution scales the whole panel for the video's plane.
 */
package portal;

/**
 * The playback guide over the video: the backdrop, the stop and time indicators, the timeline
 * track with the progress bar, the title line and the time label that follows the play head.
 * setResolution scales the guide to the graphics plane of the video's resolution.
 */
public class PlaybackScreen extends WidgetGroup {
    private final Panel panel;
    private final ImageWidget[] backdrop;
    private final Indicator stopIndicator;
    private final Indicator timeIndicator;
    private final Track track;
    private final ProgressBar progress;
    private final TextInput titleLine;
    private final TimeLabel timeLabel;
    /**
     * The track's width is read once at construction, so the play head math does not follow later
     * changes to the track's width.
     */
    private final int trackWidth;
    /**
     * The guide starts shown. hideGuide and showGuide change it even while the screen is hidden,
     * and setShowing applies it when the screen shows.
     */
    private boolean guideShown = true;
    /**
     * Starts at 1080, the unscaled plane, until setResolution is called.
     */
    private int resolution = 1080;

    public PlaybackScreen(ControlContext context, Panel panel, Control2[] controls, ImageWidget[] backdrop,
            Indicator stopIndicator, Indicator timeIndicator, int timelineX, int timelineY, Track track,
            ProgressBar progress, TextInput titleLine, TimeLabel timeLabel, ScreenBuilder builder) {
        super(context);
        this.panel = panel;
        this.backdrop = backdrop;
        this.stopIndicator = stopIndicator;
        this.timeIndicator = timeIndicator;
        this.track = track;
        this.progress = progress;
        this.titleLine = titleLine;
        this.timeLabel = timeLabel;
        trackWidth = track.getWidth();
        addPart(panel);
        setItems(controls);
    }

    /** Takes the playback information of the item about to play: its text is the title line. */
    public void load(Object info) {
        this.titleLine.setText(info == null ? "" : info.toString());
        // Resetting the bar first clears its secondary value. Otherwise setProgress would keep the
        // last item's secondary, because it takes the maximum with the current one.
        this.progress.setValues(0, 0);
        setProgress(0, 0);
    }

    /** Scales the guide to the graphics plane of resolution (see Panel.setPlane). */
    public void setResolution(int resolution) {
        this.resolution = resolution;
        this.panel.setPlane(resolution);
        repaint();
    }

    public int getResolution() {
        return resolution;
    }

    public void showGuide() {
        guideShown = true;
        // While the screen is hidden, showGuide only records the flag. The parts appear when
        // setShowing(true) runs.
        showGuideParts(isShowing());
        repaint();
    }

    public void hideGuide() {
        guideShown = false;
        showGuideParts(false);
        repaint();
    }

    /**
     * Moves the guide to position of duration (milliseconds): the bar's played part, the time
     * label's text and its place above the track at the play head.
     */
    public void setProgress(long position, long duration) {
        // The position is clamped to between 0 and duration, and a duration of 0 or less gives 0
        // percent. For example, 50000 of 200000 ms gives 25, and 250000 of 200000 gives 100. The
        // arithmetic stays in long until the final cast.
        int percent = duration > 0 ? (int) (Math.max(0, Math.min(duration, position)) * 100 / duration) : 0;
        // The secondary value never falls below the played percentage, and it keeps a larger value
        // it already had.
        this.progress.setValues(percent, Math.max(percent, this.progress.getSecondary()));
        this.timeLabel.setTime(position);
        // For example, a track at x 100 with width 800 at 25 percent puts the head at 100 + 200 =
        // 300.
        int head = this.track.getX() + trackWidth * percent / 100;
        // The label is kept at least its own width past the track's start, so near 0 percent it
        // stays at track x plus label width. It sits just above the track's top. For example, with
        // a track at x 100 and a label 120 wide, a head at 150 is raised to 220.
        this.timeLabel.setLocation(Math.max(head, this.track.getX() + this.timeLabel.getWidth()),
                this.track.getY() - this.timeLabel.getHeight());
    }

    /** Lights the stop (paused) and time (seeking) indicators. */
    public void setIndicators(boolean stopped, boolean seeking) {
        this.stopIndicator.setState(stopped ? 1 : 0);
        this.timeIndicator.setState(seeking ? 1 : 0);
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        // The guide parts follow both the screen's showing state and guideShown, so hiding the
        // screen always hides them.
        showGuideParts(showing && guideShown);
    }

    private void showGuideParts(boolean shown) {
        for (int i = 0; i < this.backdrop.length; i++) {
            this.backdrop[i].setVisible(shown);
        }
        this.stopIndicator.setVisible(shown);
        this.timeIndicator.setVisible(shown);
        this.track.setVisible(shown);
        this.progress.setVisible(shown);
        this.titleLine.setVisible(shown);
        this.timeLabel.setVisible(shown);
    }
}
