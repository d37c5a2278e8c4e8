/*
 * Holds one lazily created shared instance whose Properties each load replaces whole. apply walks
 * them, turning each value into a Color with parseColor or passing it on as an image name to
 * SkinColors.
 */
package portal;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The bindings a skin gives to named colours and images. A disc binding file maps names to
 * colours (#RRGGBB or #AARRGGBB); a UI element file maps names to image files of the skin.
 * Each load replaces the bindings loaded before.
 */
public class DiscBindings {
	private static DiscBindings instance;
	private Properties bindings = new Properties();

	public static DiscBindings getInstance() {
		if (instance == null) {
			instance = new DiscBindings();
		}
		return instance;
	}

	public void load(InputStream in) throws IOException {
		bindings = FileUtils.loadProperties(in);
	}

	public void load(File file) throws IOException {
		bindings = FileUtils.loadProperties(file);
	}

	/**
	 * Puts the bindings into colors: as colours when disc is true, else as image files. A value
	 * that is not a colour throws NumberFormatException.
	 */
	public void apply(boolean disc, SkinColors colors) {
		Enumeration names = bindings.propertyNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String value = bindings.getProperty(name).trim();
			if (disc) {
				// A bad colour throws midway, leaving the names handled before it already set on
				// colors.
				colors.setColor(name, parseColor(value));
			} else {
				colors.setImage(name, value);
			}
		}
	}

	static Color parseColor(String value) {
		if (!value.startsWith("#") || (value.length() != 7 && value.length() != 9)) {
			throw new NumberFormatException("not a colour: " + value);
		}
		// Parsing as long lets eight hex digits with the top bit set fit. "#FF8000" gives
		// 0xFF8000, the OR makes it opaque 0xFFFF8000, and the int cast keeps those 32 bits.
		long argb = Long.parseLong(value.substring(1), 16);
		if (value.length() == 7) {
			argb |= 0xFF000000L;
		}
		return new Color((int) argb, true);
	}
}
