/* Stand-in for the Blu-ray player's JMF API (javax.media.Clock, as in libbluray-bdj). */
package javax.media;

/**
 * Lacks JMF's syncStart, getSyncTime and time-base methods.
 */
public interface Clock {
    public static final Time RESET = new Time(Long.MAX_VALUE);

    public void stop();

    public void setStopTime(Time stopTime);

    public Time getStopTime();

    public void setMediaTime(Time now);

    public Time getMediaTime();

    public long getMediaNanoseconds();

    public float getRate();

    public float setRate(float factor);
}
