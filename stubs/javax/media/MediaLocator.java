/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaLocator). */
package javax.media;

public class MediaLocator implements java.io.Serializable {
    private final String locator;

    public MediaLocator(java.net.URL url) {
        this(url.toExternalForm());
    }

    public MediaLocator(String locatorString) {
        locator = locatorString;
    }

    public java.net.URL getURL() throws java.net.MalformedURLException {
        return new java.net.URL(locator);
    }

    public String getProtocol() {
        int colon = locator.indexOf(':');
        return colon < 0 ? "" : locator.substring(0, colon);
    }

    public String getRemainder() {
        int colon = locator.indexOf(':');
        return colon < 0 ? locator : locator.substring(colon + 1);
    }

    public String toString() {
        return locator;
    }

    public String toExternalForm() {
        return locator;
    }
}
