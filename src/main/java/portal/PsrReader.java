package portal;

import platform.RegisterBank;

/**
 * Reads the stream selection the player holds before an item plays: the primary audio stream
 * (PSR 1, low 8 bits) and the subtitle stream (PSR 2, low 12 bits; bit 31 set means shown).
 */
public class PsrReader {
	private static int audioStream;
	private static int subtitleStream;
	private static boolean subtitleOn;

	public static void readStreamMask() {
		int psr1 = RegisterBank.getInstance().getPSR(1);
		int psr2 = RegisterBank.getInstance().getPSR(2);
		audioStream = psr1 & 0xFF;
		subtitleStream = psr2 & 0xFFF;
		subtitleOn = (psr2 & 0x80000000) != 0;
		Logger.log("stream mask: audio " + audioStream + ", subtitle " + subtitleStream + (subtitleOn ? " on" : " off"), 2);
	}

	public static int getAudioStream() {
		return audioStream;
	}

	public static int getSubtitleStream() {
		return subtitleStream;
	}

	public static boolean isSubtitleOn() {
		return subtitleOn;
	}
}
