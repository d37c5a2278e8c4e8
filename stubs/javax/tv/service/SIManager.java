/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.SIManager): services are the disc's titles. */
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;

public abstract class SIManager {
    protected SIManager() {
    }

    public static SIManager createInstance() {
        return new bdplayer.TitleSIManager();
    }

    public abstract Service getService(Locator locator) throws InvalidLocatorException, SecurityException;
}
