/*
 * Turns GUID text into 16 bytes and stores them in four consecutive RegisterBank registers, four
 * bytes per register. readGuidFromGprs reverses this from PortalController's state register and
 * hands the bytes to GuidFormatter.
 */
package portal;

import platform.RegisterBank;

public class GuidReaderWriter
{
	private static final int GUID_BYTES = 16;
	private static final int BYTES_PER_GPR = 4;
	private static final int GPRS_NEEDED_FOR_GUID = 4;

	public static void writeGuidToGprs(String guidString, int firstGprForGUIDVal)
	{
		Log.log("GUIDReaderWriter writeGuidToGprs: " + guidString +
				" GPR: " + PortalController.getInstance().getStateGpr(), 2);
		byte[] guidBytes = parseGuid(guidString);
		writeGprs(guidBytes, firstGprForGUIDVal);
	}

	protected static byte[] parseGuid(String guidStr)
	{
		char digit1;
		char digit2;
		byte[] guidBytes = new byte[GUID_BYTES];
		int byteIndex = 0;
		int length = guidStr.length();

		// Each pass consumes two hex digits, plus one extra character when it meets a hyphen, and
		// fills one byte. For example, "3f" gives a=3 and b=15, which combine to 0x3F. More than
		// 32 digits overflow the 16-byte array. An odd digit count makes charAt(i + 1) throw.
		// Fewer digits leave the trailing bytes at 0.
		for (int i = 0; i < length; i = (i + 1) + 1)
		{
			digit1 = guidStr.charAt(i);
			// If the GUID hyphens are present, the i+1 position
			// is a digit, not hypen.
			if (digit1 == '-')
			{
				i ++;
				digit1 = guidStr.charAt(i);
			}

			digit2 = guidStr.charAt(i + 1);

			int a = Character.digit(digit1, 16);
			int b = Character.digit(digit2, 16);

			int combinedVal = b | (a << 4);

			combinedVal = combinedVal & 0xFF;

			guidBytes[byteIndex] = (byte)combinedVal;
			byteIndex ++;
		}

		return guidBytes;
	}

	protected static void writeGprs(byte[] bytes, int startGpr)
	{
		for (int gprOffset = 0; gprOffset < GPRS_NEEDED_FOR_GUID; gprOffset++)
		{
			int gprVal = 0;

			int baseByteOffset = gprOffset * BYTES_PER_GPR;

			// Packs the bytes little-endian: bytes 01 02 03 04 become 0x04030201. toUnsigned stops
			// a byte such as 0x80 from sign-extending into the upper bits.
			gprVal |= toUnsigned(bytes[baseByteOffset + 0]);
			gprVal |= toUnsigned(bytes[baseByteOffset + 1]) << 8;
			gprVal |= toUnsigned(bytes[baseByteOffset + 2]) << 16;
			gprVal |= toUnsigned(bytes[baseByteOffset + 3]) << 24;

			RegisterBank.getInstance().setGPR(startGpr + gprOffset, gprVal);
		}
	}

	protected static int toUnsigned(byte b)
	{
		return b & 0xFF;
	}

	protected static String readGuidFromGprs()
	{
		int currentGpr = PortalController.getInstance().getStateGpr();
		byte[] guidBytes = readGprs(currentGpr);
		return GuidFormatter.format(guidBytes);
	}

	protected static byte[] readGprs(int startGpr)
	{
		byte[] bytes = new byte[GUID_BYTES];

		for (int gprOffset = 0; gprOffset < GPRS_NEEDED_FOR_GUID; gprOffset++)
		{
			int gprVal = RegisterBank.getInstance().getGPR(startGpr + gprOffset);

			int baseByteOffset = gprOffset * BYTES_PER_GPR;

			// Splits each register in the same little-endian order used by writeGprs, so a write
			// followed by a read returns the same 16 bytes.
			bytes[baseByteOffset + 0] = (byte)(gprVal & 255);
			bytes[baseByteOffset + 1] = (byte)(gprVal >>> 8 & 255);
			bytes[baseByteOffset + 2] = (byte)(gprVal >>> 16 & 255);
			bytes[baseByteOffset + 3] = (byte)(gprVal >>> 24 & 255);
		}

		return bytes;
	}
}
