/* Stand-in for the Blu-ray player's JMF API (javax.media.DurationUpdateEvent). */
package javax.media;

public class DurationUpdateEvent extends ControllerEvent {
    private final Time duration;

    public DurationUpdateEvent(Controller from, Time newDuration) {
        super(from);
        duration = newDuration;
    }

    public Time getDuration() {
        return duration;
    }
}
