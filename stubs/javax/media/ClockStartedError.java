/* Stand-in for the Blu-ray player's JMF API (javax.media.ClockStartedError). */
package javax.media;

public class ClockStartedError extends MediaError {
    public ClockStartedError() {
    }

    public ClockStartedError(String reason) {
        super(reason);
    }
}
