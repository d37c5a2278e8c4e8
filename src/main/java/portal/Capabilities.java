/*
 * Static checks of what the player can do. Each check reads its system property first; only the
 * profile check falls back to a player status register when its property is absent.
 */
package portal;

import platform.RegisterBank;

/**
 * What the player can do, from its BD-J system properties (bluray.profile.2,
 * bluray.network.connected) or, where a property is not set, PSR 31 (profile and version).
 */
public class Capabilities {
	/**
	 * True unless the player is a profile 2 (BD-Live) player: bit 17 of PSR 31.
	 */
	public static boolean isProfileUnsupported() {
		String p2 = System.getProperty("bluray.profile.2");
		if (p2 != null) {
			// Any property value other than YES, ignoring case, counts as unsupported.
			return !"YES".equalsIgnoreCase(p2);
		}
		int psr31 = RegisterBank.getInstance().getPSR(31);
		return (psr31 & 0x20000) == 0;
	}

	/**
	 * True when the player reports no network connection.
	 */
	public static boolean isNetworkUnavailable() {
		// The network counts as available when the property is unset or holds anything other than
		// NO.
		return "NO".equalsIgnoreCase(System.getProperty("bluray.network.connected"));
	}
}
