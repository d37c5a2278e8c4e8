/*
 * load resets the image folder to null, the default; unload flushes the images LayerFrame holds.
 */
package portal;

/**
 * The handler of the default skin: the images of the disc's Xlet folder.
 */
public class DefaultSkin implements Alignment {
	public void load() {
		Assets.setImageFolder(null);
	}

	/**
	 * Forgets the images read, so that their memory is freed.
	 */
	public void unload() {
		LayerFrame.flush();
	}
}
