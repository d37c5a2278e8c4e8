/* Stand-in for the Blu-ray player's JMF API (javax.media.Player). */
package javax.media;

public interface Player extends MediaHandler, Controller, Duration {
    public void start();
}
