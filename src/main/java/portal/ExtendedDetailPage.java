/*
 * Extends DetailPage with a description text and three parallel sets of progress widgets, indexed
 * by group number. setProgress records the current group and lays out that group's fill, clear
 * rectangle, track fill and label from the clamped percent. showGroups then makes only that group
 * visible, and only while the page is showing; setShowing applies this again whenever the page is
 * shown or hidden. All three groups take the bar's left edge and width from the first fill
 * rectangle.
 */
package portal;

/**
 * The detail page of a download: the detail page with a description and three progress groups
 * over the progress bar (queued, downloading, done). A group is a track revealing its bar image,
 * a fill and a clear rectangle splitting the bar, and a percentage label following the fill.
 */
public class ExtendedDetailPage extends DetailPage {
    private final TextWidget description;
    private final ImageWidget[] bars;
    private final Track[] progressTracks;
    private final LabelControl[] labels;
    private final FillRect[] fills;
    private final FillRect[] clears;
    private final int labelGap;
    private final int labelWidth;
    private final int barX;
    private final int barWidth;
    /**
     * The value is -1 until setProgress is called, and no group is visible at -1.
     */
    private int group = -1;

    public ExtendedDetailPage(ControlContext context, Panel panel, Control2[] controls, Button[] buttons, Frame art,
            TextWidget location, TextWidget description, TextWidget title, AnimatedIcon back, AnimatedIcon forward,
            AnimatedIcon busy, AnimatedIcon smallBusy, ImageWidget[] drawables, ImageWidget[] icons, int index,
            int page, ScreenBuilder builder, ImageWidget barOne, Track trackOne, LabelControl labelOne,
            ImageWidget barTwo, Track trackTwo, LabelControl labelTwo, ImageWidget barThree, Track trackThree,
            LabelControl labelThree, int labelGap, int labelWidth, ImageWidget[] trackThumbs,
            ImageWidget[] trackMarkers, Track[] tracks, TextWidget[] trackLabels, FillRect fillOne,
            FillRect clearOne, FillRect fillTwo, FillRect clearTwo, FillRect fillThree, FillRect clearThree,
            int leftCapWidth, int centerWidth) {
        super(context, panel, controls, buttons, art, location, title, back, forward, busy, smallBusy, drawables,
                icons, index, page, builder, trackThumbs, trackMarkers, tracks, trackLabels);
        this.description = description;
        bars = new ImageWidget[]{barOne, barTwo, barThree};
        progressTracks = new Track[]{trackOne, trackTwo, trackThree};
        labels = new LabelControl[]{labelOne, labelTwo, labelThree};
        fills = new FillRect[]{fillOne, fillTwo, fillThree};
        clears = new FillRect[]{clearOne, clearTwo, clearThree};
        this.labelGap = labelGap;
        this.labelWidth = labelWidth;
        // All three groups are laid out against fillOne's x and width, so setProgress overwrites
        // the own x and width of fillTwo and fillThree.
        barX = fillOne.getX();
        barWidth = fillOne.getWidth();
        addPart(description);
    }

    public void setDescription(String text) {
        this.description.setText(text);
    }

    /**
     * Shows progress group g (0 to 2) at percent and hides the others; -1 hides all. The fill
     * covers percent of the bar from its left and the clear rectangle the rest; the label stands
     * labelGap right of the fill, kept inside the bar.
     */
    public void setProgress(int g, int percent) {
        group = g;
        if (g >= 0) {
            // Out-of-range percents are clamped: 130 becomes 100 and -5 becomes 0.
            int p = Math.max(0, Math.min(100, percent));
            FillRect fill = fills[g];
            // Integer division rounds down: with a bar width of 500 and 37 percent, filled is 185,
            // and the clear rectangle covers the remaining 315 starting at barX + 185.
            int filled = barWidth * p / 100;
            fill.setBounds(barX, fill.getY(), filled, fill.getHeight());
            clears[g].setBounds(barX + filled, fill.getY(), barWidth - filled, fill.getHeight());
            // The track gets its bar image's width and a fraction from 0 to 1, not the pixel
            // count.
            progressTracks[g].setFill(bars[g].getWidth(), p / 100.0);
            // For example, barX 100, barWidth 500, filled 450, labelGap 10 and labelWidth 60 give
            // min(560, 540) = 540, so near 100 percent the label stops at the bar's right end.
            int labelX = Math.min(barX + filled + this.labelGap, barX + barWidth - this.labelWidth);
            labels[g].setLocation(labelX, labels[g].getY());
            labels[g].setText(p + "%");
        }
        // While the page is not showing, every group stays hidden, but the layout is still updated
        // and is ready when setShowing(true) comes.
        showGroups(isShowing());
        repaint();
    }

    public int getProgressGroup() {
        return group;
    }

    private void showGroups(boolean showing) {
        for (int i = 0; i < 3; i++) {
            // The widgets of every other group are hidden too, so switching from group 1 to group
            // 2 leaves no old bar on screen.
            boolean shown = showing && i == group;
            bars[i].setVisible(shown);
            progressTracks[i].setVisible(shown);
            labels[i].setVisible(shown);
            fills[i].setVisible(shown);
            clears[i].setVisible(shown);
        }
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        showGroups(showing);
    }
}
