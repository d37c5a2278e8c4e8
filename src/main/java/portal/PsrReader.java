/*
 * Reads player status registers 1 and 2 from the platform RegisterBank and writes one log line at
 * level 2; nothing is changed or returned.
 */
package portal;

import platform.RegisterBank;

/**
 * Logs the stream selection the player holds before an item plays: the primary audio stream
 * (PSR 1, low 8 bits) and the subtitle stream (PSR 2, low 12 bits; bit 31 set means shown).
 */
public class PsrReader {
	public static void readStreamMask() {
		int psr1 = RegisterBank.getInstance().getPSR(1);
		int psr2 = RegisterBank.getInstance().getPSR(2);
		Logger.log("stream mask: audio " + (psr1 & 0xFF) + ", subtitle " + (psr2 & 0xFFF) + ((psr2 & 0x80000000) != 0 ? " on" : " off"), 2);
	}
}
