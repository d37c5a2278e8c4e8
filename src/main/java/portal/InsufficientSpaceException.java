/*
 * Carries the byte counts a download needed and had. Both appear in the message and are also
 * returned by getRequired and getAvailable so callers can compare them.
 */
package portal;

/**
 * Local storage has less room than a download needs. Sizes are in bytes.
 */
public class InsufficientSpaceException extends Exception {
	private long required;
	private long available;

	public InsufficientSpaceException(long required, long available) {
		super("insufficient space: " + required + " bytes required, " + available + " available");
		this.required = required;
		this.available = available;
	}

	public long getRequired() {
		return required;
	}

	public long getAvailable() {
		return available;
	}
}
