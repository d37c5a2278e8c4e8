/*
 * Declares two callbacks, each receiving the number of the title that started or ended.
 */
package portal;

/**
 * Told by PlayerController when the player starts or ends a title (through the IXC title-change
 * handler).
 */
public interface InputListener
{
    void onTitleStarted(int titleNumber);

    void onTitleDestroyed(int titleNumber);
}
