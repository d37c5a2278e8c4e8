/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaLocator). */
package javax.media;

public class MediaLocator implements java.io.Serializable {
    private final String locator;

    public MediaLocator(String locatorString) {
        locator = locatorString;
    }

    public String toString() {
        return locator;
    }

    public String toExternalForm() {
        return locator;
    }
}
