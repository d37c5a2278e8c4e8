/*
 * Binds the default skin's two files into SkinColors under the object lock, then lets the
 * superclass finish loading.
 */
package portal;

import java.io.File;
import java.io.IOException;

/**
 * The default skin's colours and images: the bindings of colors.properties and
 * elements.properties in the Xlet's folder on the disc, read by the first ensureLoaded.
 */
public class DefaultColors extends SkinColors {
	private boolean read;

	public DefaultColors() {
		setRootPath(DiscUtils.toVfsPath(App.getInstance().getRootPath()));
	}

	public synchronized void ensureLoaded() {
		if (!read) {
			// Set before reading, so a file that fails is not retried until release; a failure is
			// logged at level 4 and the other file is still bound.
			read = true;
			bind("colors.properties", true);
			bind("elements.properties", false);
		}
		super.ensureLoaded();
	}

	private void bind(String name, boolean colorsFile) {
		DiscBindings bindings = new DiscBindings();
		try {
			bindings.load(new File(getRootPath(), name));
			bindings.apply(colorsFile, this);
		} catch (IOException e) {
			Logger.log("default skin file not read: " + name, e, 4);
		}
	}

	/**
	 * Drops every binding; the next ensureLoaded reads the files again.
	 */
	public synchronized void release() {
		super.release();
		read = false;
	}
}
