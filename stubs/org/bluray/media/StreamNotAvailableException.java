/* Stand-in for the Blu-ray player's API (org.bluray.media.StreamNotAvailableException). */
package org.bluray.media;

public class StreamNotAvailableException extends Exception {
    public StreamNotAvailableException() {
    }

    public StreamNotAvailableException(String reason) {
        super(reason);
    }
}
