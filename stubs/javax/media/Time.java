/* Stand-in for the Blu-ray player's JMF API (javax.media.Time). */
package javax.media;

public class Time implements java.io.Serializable {
    protected long nanoseconds;

    public Time(long nanoseconds) {
        this.nanoseconds = nanoseconds;
    }

    public long getNanoseconds() {
        return nanoseconds;
    }
}
