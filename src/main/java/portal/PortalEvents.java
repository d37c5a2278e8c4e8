/*
 * Builds usage events only through two factories that fix the action string, so callers never pass
 * an action themselves. The private constructor and the absence of setters keep "started" and
 * "stopped" the only actions.
 */
package portal;

/**
 * A portal usage event sent to the server: the feature's name, what happened and a number
 * (-1 when there is none, the seconds used for "stopped").
 */
public class PortalEvents {
	private String name;
	private String action;
	private int value;

	private PortalEvents(String name, String action, int value) {
		this.name = name;
		this.action = action;
		this.value = value;
	}

	public static PortalEvents started(String name, int value) {
		return new PortalEvents(name, "started", value);
	}

	/**
	 * The seconds go into the same value field that started uses for its number.
	 */
	public static PortalEvents stopped(String name, int seconds) {
		return new PortalEvents(name, "stopped", seconds);
	}

	public String getName() {
		return name;
	}

	public String getAction() {
		return action;
	}

	public int getValue() {
		return value;
	}
}
