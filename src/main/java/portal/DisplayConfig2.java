/*
 * Switches the default HAVi graphics device to a configuration of a requested pixel resolution,
 * and can undo that switch. apply and reset share the static previous field and are synchronized
 * on the class, so only one switch runs at a time. Both go through configure, which reserves the
 * device with a client that refuses to give it up, sets the configuration and releases the device
 * in the same call. Only the first successful apply since the last reset records what to restore,
 * so several applies in a row still return to the starting configuration.
 */
package portal;

import java.awt.Dimension;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HGraphicsConfigTemplate;
import org.havi.ui.HGraphicsConfiguration;
import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;

/**
 * The graphics plane's resolution, set through the default HGraphicsDevice. apply switches to the
 * best configuration of the requested pixel size and remembers the one it replaced; reset puts
 * that one back.
 */
public class DisplayConfig2
{
    /**
     * Holds the configuration in place before the first successful apply, and is null when nothing
     * needs restoring; later applies leave it set, and only a successful reset clears it.
     */
    private static HGraphicsConfiguration previous;

    /**
     * The device is held only for the moment of a switch and released in the same call, so
     * another client asking for it is refused and a forced release leaves nothing to undo.
     */
    private static final ResourceClient CLIENT = new ResourceClient() {
        public boolean requestRelease(ResourceProxy proxy, Object data)
        {
            return false;
        }

        public void release(ResourceProxy proxy)
        {
            DebugLog.log(1, "graphics device taken back");
        }

        public void notifyRelease(ResourceProxy proxy)
        {
            DebugLog.log(1, "graphics device released");
        }
    };

    /** Returns whether the graphics plane now has the given size. */
    public static synchronized boolean apply(int width, int height)
    {
        HGraphicsDevice device = HScreen.getDefaultHScreen().getDefaultHGraphicsDevice();
        HGraphicsConfiguration current = device.getCurrentConfiguration();
        Dimension size = new Dimension(width, height);
        // When the plane is already at the requested size, nothing is reserved and previous is
        // left as it is.
        if(current != null && size.equals(current.getPixelResolution()))
            return true;
        HGraphicsConfigTemplate template = new HGraphicsConfigTemplate();
        // REQUIRED makes the resolution a hard condition, so getBestConfiguration returns null
        // rather than a configuration of another size.
        template.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, size, HScreenConfigTemplate.REQUIRED);
        HGraphicsConfiguration wanted = device.getBestConfiguration(template);
        if(wanted == null)
        {
            DebugLog.log(1, "no graphics configuration of", size);
            return false;
        }
        if(!configure(device, wanted))
            return false;
        // This is recorded only after the switch succeeds, and only once: after apply(1280, 720)
        // and then apply(1920, 1080), previous still holds the configuration from before the first
        // call.
        if(previous == null)
            previous = current;
        return true;
    }

    /** Restores the configuration that the first apply replaced, if any. */
    public static synchronized void reset()
    {
        if(previous == null)
            return;
        HGraphicsDevice device = HScreen.getDefaultHScreen().getDefaultHGraphicsDevice();
        // previous is kept when the switch back fails, so a later reset can try again.
        if(configure(device, previous))
            previous = null;
    }

    private static boolean configure(HGraphicsDevice device, HGraphicsConfiguration configuration)
    {
        if(!device.reserveDevice(CLIENT))
        {
            DebugLog.log(1, "graphics device not reserved");
            return false;
        }
        try
        {
            return device.setGraphicsConfiguration(configuration);
        }
        catch(Exception e)
        {
            DebugLog.log(1, "graphics configuration refused", e);
            return false;
        }
        finally
        {
            // The release is in finally, so the device is freed whether setGraphicsConfiguration
            // succeeds, returns false or throws.
            device.releaseDevice();
        }
    }
}
