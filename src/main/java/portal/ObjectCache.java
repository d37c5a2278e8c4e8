/*
 * A name-to-object table with synchronised access, plus a check of a cache path.
 */
package portal;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * Objects kept by name.
 */
public class ObjectCache {
	private Hashtable entries = new Hashtable();

	public synchronized void put(String name, Object value) {
		entries.put(name, value);
	}

	public synchronized boolean contains(String name) {
		return entries.containsKey(name);
	}

	public synchronized void clear() {
		entries.clear();
	}

	/**
	 * A folder path or a URL; "file:" is assumed when no protocol is given. Nothing is read from
	 * it: a malformed one only throws MalformedURLException.
	 */
	public void setCacheDirectory(String dir) throws MalformedURLException {
		new URL(dir.indexOf(':') > 1 ? dir : "file:" + dir);
	}
}
