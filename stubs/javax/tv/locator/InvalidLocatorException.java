/* Stand-in for the Blu-ray player's Java TV API (javax.tv.locator.InvalidLocatorException). */
package javax.tv.locator;

public class InvalidLocatorException extends Exception {
    /**
     * locator is dropped in this stub; Java TV's exception returns it from getInvalidLocator.
     */
    public InvalidLocatorException(Locator locator) {
    }

    public InvalidLocatorException(Locator locator, String reason) {
        super(reason);
    }
}
