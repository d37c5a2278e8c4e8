/*
 * Static file helpers: copying one file byte for byte, and loading properties from a file or a
 * stream.
 */
package portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class FileUtils {
	/**
	 * Copies a file, creating the target's folder when needed.
	 */
	public static void copy(File from, File to) throws IOException {
		File parent = to.getParentFile();
		// A folder that already exists is left alone. Only a failed mkdirs on a missing folder
		// throws.
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("cannot create " + parent);
		}
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read reports no more bytes. The nested finally
				// blocks close the output before the input, even when a read or write throws.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Opens the file, delegates to the stream overload, and closes the stream even when loading
	 * throws.
	 */
	static Properties loadProperties(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return loadProperties(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads a properties stream into a new Properties; the stream is left open.
	 */
	static Properties loadProperties(InputStream in) throws IOException {
		Properties props = new Properties();
		props.load(in);
		return props;
	}
}
