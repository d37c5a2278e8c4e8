/* Stand-in for the Blu-ray player's JMF API (javax.media.Time). */
package javax.media;

public class Time implements java.io.Serializable {
    public static final long ONE_SECOND = 1000000000L;
    protected long nanoseconds;

    public Time(long nanoseconds) {
        this.nanoseconds = nanoseconds;
    }

    public Time(double seconds) {
        this.nanoseconds = secondsToNanoseconds(seconds);
    }

    protected long secondsToNanoseconds(double seconds) {
        return (long) (seconds * ONE_SECOND);
    }

    public long getNanoseconds() {
        return nanoseconds;
    }

    public double getSeconds() {
        return nanoseconds / (double) ONE_SECOND;
    }
}
