/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaTimeSetEvent). */
package javax.media;

public class MediaTimeSetEvent extends ControllerEvent {
    private final Time time;

    public MediaTimeSetEvent(Controller from, Time newMediaTime) {
        super(from);
        time = newMediaTime;
    }

    public Time getMediaTime() {
        return time;
    }
}
