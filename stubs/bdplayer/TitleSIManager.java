/*
 * Part of the Blu-ray player stand-in: the service information of the disc, whose services are
 * its titles (0 the top menu, 1..999, 65535 first play).
 */
package bdplayer;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.SIManager;
import javax.tv.service.Service;

import org.bluray.net.BDLocator;

public class TitleSIManager extends SIManager {
    public Service getService(Locator locator) throws InvalidLocatorException, SecurityException {
        if (!(locator instanceof BDLocator))
            throw new InvalidLocatorException(locator, "not a BD locator");
        int number = ((BDLocator) locator).getTitleNumber();
        if (number < 0 || (number > 999 && number != 65535))
            throw new InvalidLocatorException(locator, "no title " + number);
        return new DiscTitle(number);
    }
}
