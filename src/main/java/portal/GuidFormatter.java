/*
 * Turns each byte into two lowercase hex digits and puts a dash before bytes 4, 6, 8 and 10, which
 * gives 36 characters for 16 bytes.
 */
package portal;

/**
 * Writes 16 GUID bytes in the 8-4-4-4-12 form that GuidReaderWriter.parseGuid reads.
 */
public class GuidFormatter {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String format(byte[] bytes) {
		StringBuffer sb = new StringBuffer(36);
		for (int i = 0; i < bytes.length; i++) {
			if (i == 4 || i == 6 || i == 8 || i == 10) {
				sb.append('-');
			}
			sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
		}
		return sb.toString();
	}
}
