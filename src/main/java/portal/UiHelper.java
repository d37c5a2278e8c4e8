/*
 * Keeps the portal's UI state as one Properties table mirrored in ui.properties under the binding
 * unit directory of the storage root. The constructor and refresh load the table, and the size
 * getters read from whatever was last loaded. save puts the selection into that same table and
 * stores all of it, so size values loaded earlier are written back unchanged.
 */
package portal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The portal's UI state kept in the binding unit storage (ui.properties): the selection saved
 * when the portal closes (selection.app, selection.version) and the size of the video window
 * (video.width, video.height).
 */
public class UiHelper {
	private Properties state = new Properties();

	public UiHelper(BaseXlet xlet) {
		refresh();
	}

	private static File getFile() {
		return new File(Storage.getRoot() + File.separator + DiscUtils.getBindingUnitDir(), "ui.properties");
	}

	/**
	 * Reads the file again; without one the state is empty.
	 */
	public void refresh() {
		try {
			// A failed read leaves an empty table, so both sizes then read -1 and a later save
			// writes only the selection.
			state = FileUtils.loadProperties(getFile());
		} catch (IOException e) {
			Logger.log("no UI state: " + e.getMessage(), 1);
			state = new Properties();
		}
	}

	public int getWidth() {
		return getInt("video.width");
	}

	public int getHeight() {
		return getInt("video.height");
	}

	/**
	 * -1 when the size is not stored or not a number.
	 */
	private int getInt(String key) {
		return ParseListener.parseInt(state.getProperty(key), -1);
	}

	public void save(String appName, String appVersion) {
		// Null becomes an empty string because a Properties table does not accept null values.
		state.setProperty("selection.app", appName == null ? "" : appName);
		state.setProperty("selection.version", appVersion == null ? "" : appVersion);
		File file = getFile();
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				state.store(out, "portal UI state");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.log("UI state not saved", e, 4);
		}
	}
}
