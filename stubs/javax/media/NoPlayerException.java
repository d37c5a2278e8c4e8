/* Stand-in for the Blu-ray player's JMF API (javax.media.NoPlayerException). */
package javax.media;

public class NoPlayerException extends MediaException {
    public NoPlayerException() {
    }

    public NoPlayerException(String reason) {
        super(reason);
    }
}
