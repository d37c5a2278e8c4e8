/*
 * Points Assets at the skin's image folder on load and sets it back to null on unload;
 * setImageFolder must be called before load.
 */
package portal;

import java.io.File;

/**
 * The handler of a skin named in the xlet args: its images come from the skin's image folder.
 */
public class CustomSkin implements Alignment {
	private String imageFolder;

	public void setImageFolder(String imageFolder) {
		this.imageFolder = imageFolder;
	}

	/**
	 * A skin whose image folder is missing is broken.
	 */
	public void load() {
		// A null path fails the same way as a missing folder, before Assets is touched.
		if (imageFolder == null || !new File(imageFolder).isDirectory()) {
			throw new IllegalStateException("skin image folder missing: " + imageFolder);
		}
		Assets.setImageFolder(imageFolder);
	}

	public void unload() {
		Assets.setImageFolder(null);
	}
}
