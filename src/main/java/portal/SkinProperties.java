/*
 * A lazily created singleton over one Properties table, which load replaces whole. Every getter
 * reads a trimmed value. Relative paths are joined to the root folder, which is skin.root made a
 * VFS path or, when that key is absent, the App's root.
 */
package portal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A skin file named in the xlet args: skin.root (folder under the VFS root holding the skin's
 * files and string table), skin.language, skin.exit.code, skin.server.url, skin.disc.bindings
 * (colours), skin.ui.elements (images) and skin.images (its image folder, default "images").
 */
public class SkinProperties {
	private static SkinProperties instance;
	private Properties props = new Properties();

	public static SkinProperties getInstance() {
		if (instance == null) {
			instance = new SkinProperties();
		}
		return instance;
	}

	/**
	 * Replaces whatever skin was loaded before.
	 */
	public void load(InputStream in) throws IOException {
		props = FileUtils.loadProperties(in);
	}

	private String get(String key) {
		return Features.getTrimmed(props, key);
	}

	public String getRootPath() {
		String root = get("skin.root");
		return root == null ? App.getInstance().getRootPath() : DiscUtils.toVfsPath(root);
	}

	/**
	 * A skin file path: relative names are taken inside the skin's root folder.
	 */
	private String getFile(String key) {
		String name = get(key);
		// Absent keys stay null and absolute paths pass through unchanged; "colors.txt" under root
		// "/vfs/skin" becomes "/vfs/skin/colors.txt".
		if (name == null || new File(name).isAbsolute()) {
			return name;
		}
		return getRootPath() + File.separator + name;
	}

	public String getLanguage() {
		return get("skin.language");
	}

	/**
	 * The title the portal exits to; a missing or malformed value is an error in the skin.
	 */
	public int getExitCode() {
		// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric value.
		return Integer.parseInt(get("skin.exit.code"));
	}

	public String getServerUrl() {
		return get("skin.server.url");
	}

	public String getDiscBindingFile() {
		return getFile("skin.disc.bindings");
	}

	public String getUiElementFile() {
		return getFile("skin.ui.elements");
	}

	public void configure(CustomSkin skin) {
		String images = get("skin.images");
		// The folder is joined to the root as text, without getFile's absolute-path check.
		skin.setImageFolder(getRootPath() + File.separator + (images == null ? "images" : images));
	}
}
