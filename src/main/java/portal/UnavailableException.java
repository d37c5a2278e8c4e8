package portal;

/**
 * The portal service answered that it is not available.
 */
public class UnavailableException extends Exception {
	public UnavailableException(String message) {
		super(message);
	}
}
