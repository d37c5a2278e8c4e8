/*
 * A checked exception that carries only a message about the slow connection.
 */
package portal;

/**
 * The connection is too slow to keep a download or stream fed.
 */
public class BandwidthException extends Exception {
	public BandwidthException(String message) {
		super(message);
	}
}
