/* Stand-in for the Blu-ray player's JMF API (javax.media.StartEvent). */
package javax.media;

public class StartEvent extends TransitionEvent {
    private final Time mediaTime;

    public StartEvent(Controller from, int previous, int current, int target, Time mediaTime, Time timeBaseTime) {
        super(from, previous, current, target);
        // timeBaseTime is dropped here; JMF's StartEvent also returns it from getTimeBaseTime.
        this.mediaTime = mediaTime;
    }

    public Time getMediaTime() {
        return mediaTime;
    }
}
