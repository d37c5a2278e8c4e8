/*
 * Checked exception with a fixed message and no cause attached.
 */
package portal;

/**
 * The server did not answer in time.
 */
public class ConnectionTimeoutException extends Exception {
	public ConnectionTimeoutException() {
		super("connection timed out");
	}
}
