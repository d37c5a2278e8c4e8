/*
 * Builds the secondary playback overlay the same way as the primary one. It uses SECONDARY
 * alignment, the layout spec's secondary positions and sizes, the SECONDARY image constants, and
 * palette colours from getColor6 and getColor7. Its six controls and their names go into the
 * inherited parallel arrays, matched by index.
 */
package portal;

public class PlaybackOverlayLayoutSecondary extends ControlGroup
{
	
	public PlaybackOverlayLayoutSecondary(ControlContext context, LayoutSpec layoutSpec, ColorPalette colorPalette)
	{
		super(context);
		
	    // Position and size arrays are read as [0] and [1]. The slider starts showing 01:00:00 and
	    // takes the trailing number 55, the highest of the six.
	    ProgressSlider progress = new ProgressSlider(context, Alignment.SECONDARY, colorPalette.getColor6(), "01:00:00",
	            layoutSpec.getSecondaryProgressPosition()[0], layoutSpec.getSecondaryProgressPosition()[1],
	            layoutSpec.getSecondaryProgressSize()[0], layoutSpec.getSecondaryProgressSize()[1],
	            layoutSpec.getSecondaryProgressLength(), 55
	            );

	    LabelControl time = new LabelControl(context, Alignment.SECONDARY, colorPalette.getColor7(), "00:00:00",
	            layoutSpec.getSecondaryTimePosition()[0], layoutSpec.getSecondaryTimePosition()[1],
	            layoutSpec.getSecondaryTimeSize()[0], layoutSpec.getSecondaryTimeSize()[1], 54);
	    
        ImageWidget arrowLeft = new ImageWidget(context, Colors.SECONDARY_ARROW_LEFT,
                layoutSpec.getSecondaryArrowLeftPosition()[0], layoutSpec.getSecondaryArrowLeftPosition()[1],
                layoutSpec.getSecondaryArrowLeftSize()[0], layoutSpec.getSecondaryArrowLeftSize()[1],
                53);
        
        ImageWidget arrowRight = new ImageWidget(context, Colors.SECONDARY_ARROW_RIGHT,
                layoutSpec.getSecondaryArrowRightPosition()[0], layoutSpec.getSecondaryArrowRightPosition()[1],
                layoutSpec.getSecondaryArrowRightSize()[0], layoutSpec.getSecondaryArrowRightSize()[1],
                52);

        ImageWidget timelineFill = new ImageWidget(context, Colors.SECONDARY_TIMELINE_FILL,
                layoutSpec.getSecondaryTimelineFillPosition()[0], layoutSpec.getSecondaryTimelineFillPosition()[1],
                layoutSpec.getSecondaryTimelineFillSize()[0], layoutSpec.getSecondaryTimelineFillSize()[1],
                51);

	    ImageWidget timelineBackground = new ImageWidget(context, Colors.SECONDARY_TIMELINE_BACKGROUND,
	            layoutSpec.getSecondaryTimelineBackgroundPosition()[0], layoutSpec.getSecondaryTimelineBackgroundPosition()[1],
	            layoutSpec.getSecondaryTimelineBackgroundSize()[0], layoutSpec.getSecondaryTimelineBackgroundSize()[1],
	            50);

	    // These are the same strings as in the primary layout. Index i still names control i, so
	    // the slider is duration and the label currentTime.
	    controlNames = new String[] {"playback_arrow_left_1080", "playback_arrow_right_1080", "playback_timelineFill_1080",
	            "playback_timeline_background_1080", "duration", "currentTime" };

	    // The images come first, then the slider and label, unlike the construction order; keep
	    // this array aligned with controlNames.
	    controls = new Control3[] { 
	            arrowLeft, arrowRight, timelineFill, timelineBackground, progress, time 
        };
	}

}
