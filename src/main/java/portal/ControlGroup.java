/*
 * Keeps parallel name and control arrays, which subclasses fill. Showing or hiding the group sets
 * every control's visibility, and setTimes writes playback times into the controls named duration
 * and currentTime when they have the expected type.
 */
package portal;

/**
 * A group of named controls (the playback overlays): controlNames[i] names controls[i]. The group
 * shows and hides them together and finds one by name.
 */
public class ControlGroup extends WidgetGroup {
    protected String[] controlNames = new String[0];
    protected Control3[] controls = new Control3[0];

    public ControlGroup(ControlContext context) {
        super(context);
    }

    /** The control named name, or null. */
    public Control3 get(String name) {
        // Linear search; the first matching name wins, so a duplicate name's later control is
        // never returned, and a null name matches nothing.
        for (int i = 0; i < controlNames.length; i++) {
            if (controlNames[i].equals(name)) {
                return controls[i];
            }
        }
        return null;
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        for (int i = 0; i < controls.length; i++) {
            controls[i].setVisible(showing);
        }
    }

    /** Sets the duration and current-time texts and slides the duration along the timeline. */
    public void setTimes(long position, long duration) {
        Control3 slider = get("duration");
        // A missing control or one of another type is skipped, so a group without a slider or time
        // label just leaves that part out.
        if (slider instanceof ProgressSlider) {
            ((ProgressSlider) slider).setText(TimeLabel.format(duration));
            ((ProgressSlider) slider).setProgress(position, duration);
        }
        Control3 time = get("currentTime");
        if (time instanceof TextWidget) {
            ((TextWidget) time).setText(TimeLabel.format(position));
        }
    }
}
