/* Stand-in for the Blu-ray player's JMF API (javax.media.RateChangeEvent). */
package javax.media;

public class RateChangeEvent extends ControllerEvent {
    private final float rate;

    public RateChangeEvent(Controller from, float newRate) {
        super(from);
        rate = newRate;
    }

    public float getRate() {
        return rate;
    }

    public String toString() {
        return super.toString() + "[rate=" + rate + "]";
    }
}
