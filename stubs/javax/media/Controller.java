/* Stand-in for the Blu-ray player's JMF API (javax.media.Controller). */
package javax.media;

/**
 * Lacks JMF's realize, getTargetState, getStartLatency and getControl.
 */
public interface Controller extends Clock, Duration {
    public static final int Unrealized = 100;
    public static final int Realizing = 200;
    public static final int Realized = 300;
    public static final int Prefetching = 400;
    public static final int Prefetched = 500;
    public static final int Started = 600;

    public int getState();

    public void prefetch();

    public void deallocate();

    public void close();

    public Control[] getControls();

    public void addControllerListener(ControllerListener listener);

    public void removeControllerListener(ControllerListener listener);
}
