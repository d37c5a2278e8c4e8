/*
 * Static helpers over player system properties, disc files under the VFS root and an override file
 * in the binding unit. getBindingUnitDir caches the folder per VFS root and is used by
 * overrides(), which rereads portal.properties on every override lookup. toVfsPath is what puts
 * the certificate path under the VFS root.
 */
package portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import platform.RegisterBank;

/**
 * Disc paths, player settings and the small conversions the xlet needs.
 */
public class DiscUtils {
	/** The VFS root the binding unit folder was last read under, and that folder. */
	private static String unitDirRoot;
	private static String unitDir;

	/**
	 * True when the player hands javax.tv.xlet.args as one String instead of a String[]
	 * (bluray.xlet.args.string=true).
	 */
	public static boolean argsAsString() {
		return "true".equalsIgnoreCase(System.getProperty("bluray.xlet.args.string"));
	}

	/**
	 * Splits a single argument string at spaces and commas.
	 */
	public static String[] splitArgs(String s) {
		// Empty tokens are skipped, so "a, b,,c" gives a, b and c, and an empty string gives an
		// empty array.
		StringTokenizer st = new StringTokenizer(s, " ,");
		String[] args = new String[st.countTokens()];
		for (int i = 0; i < args.length; i++) {
			args[i] = st.nextToken();
		}
		return args;
	}

	/**
	 * A path relative to the disc is placed under the VFS root; an absolute one, or one already
	 * under the root, is kept.
	 */
	public static String toVfsPath(String path) {
		String root = System.getProperty("bluray.vfs.root");
		// With no root property the path comes back unchanged, and a relative path already
		// starting with the root is not prefixed twice.
		if (path == null || root == null || new File(path).isAbsolute() || path.startsWith(root)) {
			return path;
		}
		return root + File.separator + path;
	}

	/**
	 * The binding unit folder of this disc: organization id / disc id, both in hex, as stored in
	 * CERTIFICATE/id.bdmv (org id at byte 40, disc id at bytes 44 to 59). Zeros when it is missing.
	 * The file is read once for each VFS root.
	 */
	public static synchronized String getBindingUnitDir() {
		String root = System.getProperty("bluray.vfs.root");
		// The cache holds only while the root equals the one it was read under, null matching
		// null. synchronized keeps two callers from reading and storing at once.
		if (unitDir == null || !(root == null ? unitDirRoot == null : root.equals(unitDirRoot))) {
			unitDir = readBindingUnitDir();
			unitDirRoot = root;
		}
		return unitDir;
	}

	private static String readBindingUnitDir() {
		byte[] id = new byte[60];
		try {
			InputStream in = new FileInputStream(toVfsPath("CERTIFICATE" + File.separator + "id.bdmv"));
			try {
				int n = 0;
				// read may return fewer bytes than asked, so the loop keeps going until all 60 are
				// in; reaching end of file before that counts as a failure.
				while (n < id.length) {
					int r = in.read(id, n, id.length - n);
					if (r < 0) {
						throw new IOException("id.bdmv too short");
					}
					n += r;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A fresh array replaces any partly filled one, so no bytes of a failed read reach the
			// name.
			id = new byte[60];
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 40; i < 60; i++) {
			if (i == 44) {
				sb.append(File.separator);
			}
			// Splitting each byte into two masked nibbles always yields two lowercase digits, even
			// for negative bytes: 0x0F gives "0f" and 0xA5 gives "a5".
			sb.append(Integer.toHexString((id[i] >> 4) & 0x0F)).append(Integer.toHexString(id[i] & 0x0F));
		}
		return sb.toString();
	}

	/**
	 * The disc's folder inside its binding unit (disc.folder in disc.properties, default "disc").
	 */
	public static String getDiscFolder() {
		String folder = Features.getInstance().getProperty("disc.folder");
		return folder == null ? "disc" : folder;
	}

	/**
	 * Server addresses written to the binding unit (portal.properties there) win over the disc's.
	 */
	private static Properties overrides() {
		try {
			// Any IOException, a missing file included, gives empty Properties, so both overrides
			// read as null.
			return FileUtils.loadProperties(new File(Storage.getRoot() + File.separator + getBindingUnitDir() + File.separator + "portal.properties"));
		} catch (IOException e) {
			// no override file
			return new Properties();
		}
	}

	public static boolean hasServerUrlOverride() {
		return getServerUrlOverride() != null;
	}

	public static String getServerUrlOverride() {
		return overrides().getProperty("server.url");
	}

	public static boolean hasSecondaryUrlOverride() {
		return getSecondaryUrlOverride() != null;
	}

	public static String getSecondaryUrlOverride() {
		return overrides().getProperty("secondary.url");
	}

	/**
	 * Only http and https addresses can be reached.
	 */
	public static boolean isBlocked(String url) {
		return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
	}

	/**
	 * The player's BD-Live setting: bluray.network.access=prohibit forbids the network.
	 */
	public static boolean isNetworkEnabled() {
		return !"prohibit".equalsIgnoreCase(System.getProperty("bluray.network.access"));
	}

	/**
	 * The profile 2 version (bluray.p2.version, else the low 16 bits of PSR 31) must be at least
	 * player.min.version of disc.properties (default 2.0).
	 */
	public static boolean isPlayerUpToDate() {
		String p2 = System.getProperty("bluray.p2.version");
		int version = p2 != null ? parseVersion(p2) : RegisterBank.getInstance().getPSR(31) & 0xFFFF;
		String min = Features.getInstance().getProperty("player.min.version");
		// An unset minimum means "2.0", which is 0x0200; a player reporting "2.4" (0x0240) passes.
		return version >= parseVersion(min == null ? "2.0" : min);
	}

	/**
	 * "2.4" gives 0x0240, the form PSR 31 uses.
	 */
	static int parseVersion(String v) {
		try {
			int dot = v.indexOf('.');
			if (dot < 0) {
				return Integer.parseInt(v.trim()) << 8;
			}
			// The minor part is shifted by 4, so "2.4" is 0x200 | 0x40. "2" alone gives 0x200, and
			// an unparsable string gives 0, which any version meets.
			return (Integer.parseInt(v.substring(0, dot).trim()) << 8) | (Integer.parseInt(v.substring(dot + 1).trim()) << 4);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A language register holds an ISO 639-2 code as three ASCII bytes: 0x656E67 is "eng".
	 */
	public static String toLanguageCode(int value) {
		// Bits above the low 24 are dropped, and each remaining byte becomes one char.
		char[] c = new char[] { (char) ((value >> 16) & 0xFF), (char) ((value >> 8) & 0xFF), (char) (value & 0xFF) };
		return new String(c);
	}
}
