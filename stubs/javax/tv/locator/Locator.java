/* Stand-in for the Blu-ray player's Java TV API (javax.tv.locator.Locator). */
package javax.tv.locator;

public interface Locator {
    public String toExternalForm();
}
