/* Stand-in for the Blu-ray player's JMF API (javax.media.Duration). */
package javax.media;

public interface Duration {
    public static final Time DURATION_UNBOUNDED = new Time(Long.MAX_VALUE);
    public static final Time DURATION_UNKNOWN = new Time(Long.MAX_VALUE - 1);

    public Time getDuration();
}
