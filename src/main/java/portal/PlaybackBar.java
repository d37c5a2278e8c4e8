/*
 * Groups the six pieces of a playback bar: a duration slider, a current-time label, two arrows,
 * and the timeline fill and background. Each piece is placed and sized from the layout spec and
 * coloured from the palette. The constructor fills the inherited controlNames and controls arrays,
 * which pair each element with a name.
 */
package portal;

public class PlaybackBar extends ControlGroup {
   public PlaybackBar(ControlContext context, LayoutSpec spec, ColorPalette palette) {
      super(context);
      // The time texts start as fixed strings, one hour for the duration and zero for the current
      // time. The final arguments run from 55 here down to 50 for the timeline background, one
      // distinct value per element.
      ProgressSlider durationSlider = new ProgressSlider(context, Fonts.playbackTime, palette.getDurationColor(), "01:00:00", spec.getDurationPosition()[0], spec.getDurationPosition()[1], spec.getDurationSize()[0], spec.getDurationSize()[1], spec.getSliderLength(), 55);
      LabelControl currentTimeLabel = new LabelControl(context, Fonts.playbackTime, palette.getCurrentTimeColor(), "00:00:00", spec.getCurrentTimePosition()[0], spec.getCurrentTimePosition()[1], spec.getCurrentTimeSize()[0], spec.getCurrentTimeSize()[1], 54);
      ImageWidget leftArrow = new ImageWidget(context, Assets.playbackArrowLeft, spec.getLeftArrowPosition()[0], spec.getLeftArrowPosition()[1], spec.getLeftArrowSize()[0], spec.getLeftArrowSize()[1], 53);
      ImageWidget rightArrow = new ImageWidget(context, Assets.playbackArrowRight, spec.getRightArrowPosition()[0], spec.getRightArrowPosition()[1], spec.getRightArrowSize()[0], spec.getRightArrowSize()[1], 52);
      ImageWidget timelineFill = new ImageWidget(context, Assets.playbackTimelineFill, spec.getTimelineFillPosition()[0], spec.getTimelineFillPosition()[1], spec.getTimelineFillSize()[0], spec.getTimelineFillSize()[1], 51);
      ImageWidget timelineBackground = new ImageWidget(context, Assets.playbackTimelineBackground, spec.getTimelineBackgroundPosition()[0], spec.getTimelineBackgroundPosition()[1], spec.getTimelineBackgroundSize()[0], spec.getTimelineBackgroundSize()[1], 50);
      // controlNames and controls are parallel arrays: the name at index i labels the element at
      // index i. Reorder both together. Their order differs from the order of creation above.
      this.controlNames = new String[]{"playback_arrow_left_1080", "playback_arrow_right_1080", "playback_timelineFill_1080", "playback_timeline_background_1080", "duration", "currentTime"};
      this.controls = new Control3[]{leftArrow, rightArrow, timelineFill, timelineBackground, durationSlider, currentTimeLabel};
   }
}
