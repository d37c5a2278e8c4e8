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

    public String toExternalForm() {
        return url;
    }
}
