/*
 * Declares a single callback that receives the new index value.
 */
package portal;

/**
 * Told when a watched index changes: the controller's focus listeners and the ticks of the
 * shared timer.
 */
public interface Listener {
    void onIndexChanged(int index);
}
