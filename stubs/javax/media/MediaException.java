/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaException). */
package javax.media;

public class MediaException extends Exception {
    public MediaException() {
    }

    public MediaException(String reason) {
        super(reason);
    }
}
