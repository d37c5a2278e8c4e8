/* Stand-in for the Blu-ray player's Java TV API (javax.tv.locator.Locator). */
package javax.tv.locator;

public interface Locator {
    public String toExternalForm();

    public boolean hasMultipleTransformations();

    public boolean equals(Object o);

    public int hashCode();

    public String toString();
}
