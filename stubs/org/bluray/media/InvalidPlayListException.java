/* Stand-in for the Blu-ray player's API (org.bluray.media.InvalidPlayListException). */
package org.bluray.media;

public class InvalidPlayListException extends Exception {
    public InvalidPlayListException() {
    }

    public InvalidPlayListException(String reason) {
        super(reason);
    }
}
