package portal;

/**
 * Builds the primary playback overlay from six controls: a progress slider, a time label, two
 * arrow images and two timeline images. Each is placed from the layout spec and coloured from
 * getColor2 and getColor3. The controls and their names go into two parallel arrays inherited from
 * ControlGroup, matched by index.
 */
public class PlaybackOverlayLayoutPrimary extends ControlGroup
{
	
	public PlaybackOverlayLayoutPrimary(ControlContext context, LayoutSpec layoutSpec, ColorPalette colorPalette)
	{
		super(context);
		
	    // Each position and size getter returns an array read as [0] then [1]. The slider also
	    // takes a length from the spec and starts with the text 01:00:00. The trailing numbers 50
	    // to 55 differ per control, and the slider gets the highest.
	    ProgressSlider progress = new ProgressSlider(context, Alignment.PRIMARY, colorPalette.getColor2(), "01:00:00",
	            layoutSpec.getPrimaryProgressPosition()[0], layoutSpec.getPrimaryProgressPosition()[1],
	            layoutSpec.getPrimaryProgressSize()[0], layoutSpec.getPrimaryProgressSize()[1],
	            layoutSpec.getPrimaryProgressLength(), 55
	            );

	    // The label starts at 00:00:00 and takes its colour from getColor3.
	    LabelControl time = new LabelControl(context, Alignment.PRIMARY, colorPalette.getColor3(), "00:00:00",
	            layoutSpec.getPrimaryTimePosition()[0], layoutSpec.getPrimaryTimePosition()[1],
	            layoutSpec.getPrimaryTimeSize()[0], layoutSpec.getPrimaryTimeSize()[1], 54);
	    
        ImageWidget arrowLeft = new ImageWidget(context, Colors.PRIMARY_ARROW_LEFT,
                layoutSpec.getPrimaryArrowLeftPosition()[0], layoutSpec.getPrimaryArrowLeftPosition()[1],
                layoutSpec.getPrimaryArrowLeftSize()[0], layoutSpec.getPrimaryArrowLeftSize()[1],
                53);
        
        ImageWidget arrowRight = new ImageWidget(context, Colors.PRIMARY_ARROW_RIGHT,
                layoutSpec.getPrimaryArrowRightPosition()[0], layoutSpec.getPrimaryArrowRightPosition()[1],
                layoutSpec.getPrimaryArrowRightSize()[0], layoutSpec.getPrimaryArrowRightSize()[1],
                52);

        ImageWidget timelineFill = new ImageWidget(context, Colors.PRIMARY_TIMELINE_FILL,
                layoutSpec.getPrimaryTimelineFillPosition()[0], layoutSpec.getPrimaryTimelineFillPosition()[1],
                layoutSpec.getPrimaryTimelineFillSize()[0], layoutSpec.getPrimaryTimelineFillSize()[1],
                51);

	    ImageWidget timelineBackground = new ImageWidget(context, Colors.PRIMARY_TIMELINE_BACKGROUND,
	            layoutSpec.getPrimaryTimelineBackgroundPosition()[0], layoutSpec.getPrimaryTimelineBackgroundPosition()[1],
	            layoutSpec.getPrimaryTimelineBackgroundSize()[0], layoutSpec.getPrimaryTimelineBackgroundSize()[1],
	            50);

	    // Name i belongs to control i below, so the slider is named duration and the time label
	    // currentTime; the two arrays must be reordered together.
	    controlNames = new String[] {"playback_arrow_left_1080", "playback_arrow_right_1080", "playback_timelineFill_1080",
	            "playback_timeline_background_1080", "duration", "currentTime" };

	    // Stored in a different order from construction: the four images first, then the slider
	    // and the label.
	    controls = new Control3[] { 
	            arrowLeft, arrowRight, timelineFill, timelineBackground, progress, time
        };
	}

}
