/*
 * Keeps three synchronized tables keyed by name: colours, image file names, and the images read
 * from those files. setImage records a file and drops any image already read for that name, so the
 * next ensureLoaded reads the new file. getImage returns null until ensureLoaded has run, or when
 * reading failed. clear drops only the read images, and release also forgets the colours and file
 * bindings.
 */
package portal;

import java.awt.Color;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * The colours and images a skin binds to names (DiscBindings). Image files are taken from the
 * skin's root folder and read by ensureLoaded.
 */
public class SkinColors implements Colors {
	private String rootPath;
	private Hashtable colors = new Hashtable();
	private Hashtable imageFiles = new Hashtable();
	private Hashtable images = new Hashtable();

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getRootPath() {
		return rootPath;
	}

	public synchronized void setColor(String name, Color color) {
		colors.put(name, color);
	}

	public synchronized Color getColor(String name) {
		return (Color) colors.get(name);
	}

	public synchronized void setImage(String name, String file) {
		imageFiles.put(name, file);
		images.remove(name);
	}

	public synchronized Image getImage(String name) {
		return (Image) images.get(name);
	}

	/**
	 * Reads every bound image not read yet. One that cannot be read is logged and left out, so
	 * that whatever can be drawn is.
	 */
	public synchronized void ensureLoaded() {
		Enumeration names = imageFiles.keys();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			if (images.get(name) == null) {
				// File names are resolved against rootPath; with rootPath null the name is used as
				// given.
				File file = new File(rootPath, (String) imageFiles.get(name));
				Image image = null;
				try {
					image = ImageIO.read(file);
				} catch (IOException e) {
					// An IO error and ImageIO's null for an unknown format are handled the same
					// way below.
					image = null;
				}
				if (image == null) {
					Logger.log("skin image not readable: " + file, 4);
				} else {
					images.put(name, image);
				}
			}
		}
	}

	/**
	 * Drops the images read; they are read again by the next ensureLoaded.
	 */
	public synchronized void clear() {
		Enumeration e = images.elements();
		while (e.hasMoreElements()) {
			((Image) e.nextElement()).flush();
		}
		images.clear();
	}

	public synchronized void release() {
		clear();
		colors.clear();
		imageFiles.clear();
	}
}
