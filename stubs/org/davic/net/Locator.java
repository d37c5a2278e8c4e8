/* Stand-in for the Blu-ray player's DAVIC API (org.davic.net.Locator). */
package org.davic.net;

public class Locator implements javax.tv.locator.Locator {
    protected String url;

    public Locator(String url) {
        this.url = url;
    }

    public String toString() {
        return url;
    }

    public boolean hasMultipleTransformations() {
        return false;
    }

    public String toExternalForm() {
        return url;
    }

    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    public boolean equals(Object o) {
        if (!(o instanceof Locator))
            return false;
        String other = ((Locator) o).toExternalForm();
        return url == null ? other == null : url.equals(other);
    }
}
