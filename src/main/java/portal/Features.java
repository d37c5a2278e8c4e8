/*
 * A lazily created singleton around a Properties object. load adds key=value text from a stream,
 * and every getter goes through getTrimmed, so blank values read as null. Boolean settings are
 * true only for the text true, in any case. Numeric settings fall back to a default through
 * ParseListener.parseInt.
 */
package portal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The disc's settings, read from disc.properties (server.url, secondary.url, disc.version,
 * next.title, legacy, media.enabled, binding.unit.dir, ...).
 */
public class Features {
	private static Features instance;
	private Properties props = new Properties();

	public static Features getInstance() {
		if (instance == null) {
			instance = new Features();
		}
		return instance;
	}

	/**
	 * Forgets every loaded setting; the next getInstance starts empty.
	 */
	public static void reset() {
		instance = null;
	}

	public void load(InputStream in) throws IOException {
		// Properties.load adds to the keys already held, and a repeated key takes the later value.
		props.load(in);
	}

	/**
	 * The trimmed value; an empty one counts as absent (null).
	 */
	public String getProperty(String key) {
		return getTrimmed(props, key);
	}

	/**
	 * The trimmed value of key in props; an empty one counts as absent (null).
	 */
	static String getTrimmed(Properties props, String key) {
		String value = props.getProperty(key);
		// For example, "  8080 " gives "8080" and "   " gives null.
		return (value == null || value.trim().length() == 0) ? null : value.trim();
	}

	/**
	 * Returns the setting as a number, or def when it is absent or not a number.
	 */
	public int getInt(String key, int def) {
		return ParseListener.parseInt(getProperty(key), def);
	}

	public boolean isLegacy() {
		// An absent or blank value, or any other text such as yes, counts as false.
		return "true".equalsIgnoreCase(getProperty("legacy"));
	}

	/**
	 * Whether the media screen is offered (media.enabled).
	 */
	public boolean isEnabled() {
		return "true".equalsIgnoreCase(getProperty("media.enabled"));
	}

	public String getServerUrl() {
		return getProperty("server.url");
	}

	public String getSecondaryUrl() {
		return getProperty("secondary.url");
	}

	public String getBindingUnitDir() {
		return getProperty("binding.unit.dir");
	}
}
