/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaError). */
package javax.media;

public class MediaError extends Error {
    public MediaError() {
    }

    public MediaError(String reason) {
        super(reason);
    }
}
