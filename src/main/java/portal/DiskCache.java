/*
 * One ObjectCache, created when the class loads, is handed to every caller.
 */
package portal;

/**
 * The portal's one cache of loaded resources.
 */
public class DiskCache {
	private static final ObjectCache instance = new ObjectCache();

	public static ObjectCache getInstance() {
		return instance;
	}
}
