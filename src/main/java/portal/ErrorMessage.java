/*
 * A Message that carries a Throwable to the application thread; dispatch hands it to the platform,
 * which it gets from the controller only at dispatch time.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;

/**
 * A failure caught off the application thread (or in the middle of a step), posted so that the
 * platform shows its error dialog on the application thread.
 */
public class ErrorMessage implements Message
{
    private final PortalController controller;
    private final Throwable error;

    public ErrorMessage(PortalController controller, Throwable error)
    {
        this.controller = controller;
        this.error = error;
    }

    public void dispatch()
    {
        controller.getPlatform().handleException(error);
    }
}
