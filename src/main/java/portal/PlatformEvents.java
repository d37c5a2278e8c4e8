/*
 * Supplies the frame timer for KeyInputScreen: a Page created on demand and stored both as page
 * and as frameTimer.
 */
package portal;

/**
 * A KeyInputScreen that draws through a Page: the program's drawing surface on the default
 * HScene. The page is built when the display is set up (setupInputs) and is the screen's frame
 * timer, so the frame loop animates its widgets and repaints it.
 */
public class PlatformEvents extends KeyInputScreen
{
    protected Page page;

    protected void createFrameController()
    {
        // A second call keeps the Page already built instead of creating a new one.
        if(page == null)
            page = new Page();
        frameTimer = page;
    }
}
