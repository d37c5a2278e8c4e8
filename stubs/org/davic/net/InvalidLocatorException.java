/* Stand-in for the Blu-ray player's DAVIC API (org.davic.net.InvalidLocatorException). */
package org.davic.net;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException() {
    }

    public InvalidLocatorException(String reason) {
        super(reason);
    }
}
