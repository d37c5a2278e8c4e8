/*
 * Single-method callback whose dispatch a screen runs later on its own application thread.
 */
package portal;

/**
 * Work posted to a KeyInputScreen (postEvent, postTimedEvent) and run on its application thread.
 */
public interface ScreenEvent
{
    void dispatch();
}
