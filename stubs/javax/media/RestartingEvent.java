/* Stand-in for the Blu-ray player's JMF API (javax.media.RestartingEvent). */
package javax.media;

public class RestartingEvent extends StopEvent {
    public RestartingEvent(Controller from, int previous, int current, int target, Time mediaTime) {
        super(from, previous, current, target, mediaTime);
    }
}
