/*
 * Signals an HTTP 503 answer from the portal service as a ProtocolException.
 */
package portal;

/**
 * The portal service answered that it is not available (HTTP 503). A ProtocolException, so that
 * the trailer request passes it on as it is.
 */
public class UnavailableException extends ProtocolException {
	public UnavailableException(String message) {
		super(message);
	}
}
