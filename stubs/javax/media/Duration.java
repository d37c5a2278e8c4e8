/* Stand-in for the Blu-ray player's JMF API (javax.media.Duration). */
package javax.media;

/**
 * Lacks JMF's DURATION_UNKNOWN and DURATION_UNBOUNDED.
 */
public interface Duration {
    public Time getDuration();
}
