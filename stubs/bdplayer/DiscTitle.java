/* Part of the Blu-ray player stand-in: a title of the disc (org.bluray.ti.Title). */
package bdplayer;

import javax.tv.locator.Locator;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.davic.net.InvalidLocatorException;

/**
 * A disc title as a Title; titles with the same number are equal.
 */
public class DiscTitle implements Title {
    private final int number;

    public DiscTitle(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return "Title " + number;
    }

    public Locator getLocator() {
        try {
            return new BDLocator(null, number, -1);
        } catch (InvalidLocatorException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public boolean equals(Object o) {
        return o instanceof DiscTitle && ((DiscTitle) o).number == number;
    }

    public int hashCode() {
        return number;
    }

    public String toString() {
        return getName();
    }
}
