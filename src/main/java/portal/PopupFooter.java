/*
 * Builds one FillRect band across the full Page width behind the playback bar. It spans from 20
 * pixels above the higher of the timeline background and the duration label to 20 pixels below the
 * timeline background.
 */
package portal;

import java.awt.Color;

/**
 * The dark band behind the playback bar, across the screen, 20 pixels beyond the timeline above
 * and below.
 */
public class PopupFooter extends WidgetGroup {

    public PopupFooter(ControlContext context, LayoutSpec spec) {
        super(context);
        // For example, a timeline background at y 900 with height 40 and a duration label at y 880
        // give top 860, bottom 960 and a band 100 pixels high.
        int top = Math.min(spec.getTimelineBackgroundPosition()[1], spec.getDurationPosition()[1]) - 20;
        int bottom = spec.getTimelineBackgroundPosition()[1] + spec.getTimelineBackgroundSize()[1] + 20;
        FillRect band = new FillRect(context, 0, top, Page.WIDTH, bottom - top, Color.black, 60, 49);
        addPart(band);
    }
}
