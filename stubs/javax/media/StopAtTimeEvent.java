/* Stand-in for the Blu-ray player's JMF API (javax.media.StopAtTimeEvent). */
package javax.media;

public class StopAtTimeEvent extends StopEvent {
    public StopAtTimeEvent(Controller from, int previous, int current, int target, Time mediaTime) {
        super(from, previous, current, target, mediaTime);
    }
}
