package portal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * Objects kept by name. With a cache directory (a folder or any URL) set, a name that is not in
 * memory is read from there as bytes and kept.
 */
public class ObjectCache {
	private Hashtable entries = new Hashtable();
	private URL directory;

	public synchronized void put(String name, Object value) {
		entries.put(name, value);
	}

	/**
	 * The object kept under name, else the bytes of the file of that name in the cache directory,
	 * else null.
	 */
	public Object get(String name) {
		synchronized (this) {
			Object value = entries.get(name);
			if (value != null || directory == null) {
				return value;
			}
		}
		try {
			InputStream in = new URL(directory, name).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				byte[] bytes = out.toByteArray();
				put(name, bytes);
				return bytes;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public synchronized boolean contains(String name) {
		return entries.containsKey(name);
	}

	public synchronized void clear() {
		entries.clear();
	}

	/**
	 * A folder path or a URL; "file:" is assumed when no protocol is given.
	 */
	public synchronized void setCacheDirectory(String dir) throws MalformedURLException {
		directory = new URL(dir.indexOf(':') > 1 ? dir : "file:" + dir);
	}
}
