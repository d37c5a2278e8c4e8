/* Stand-in for the Blu-ray player's JMF API (javax.media.RateChangeEvent). */
package javax.media;

public class RateChangeEvent extends ControllerEvent {
    public RateChangeEvent(Controller from, float newRate) {
        // newRate is dropped in this stub; JMF's RateChangeEvent keeps it for getRate.
        super(from);
    }
}
