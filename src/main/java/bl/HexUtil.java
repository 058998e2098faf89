/*
 * Converts between bytes and upper-case hex through one shared HexFormat, and packs ints as four
 * big-endian bytes.
 */
package bl;

import java.util.Arrays;
import java.util.HexFormat;

/**
 * The Class HexUtil.
 */
public class HexUtil {

	/** The hex format. */
	private static final HexFormat HEX = HexFormat.of().withUpperCase();

	/**
	 * Hex to bytes.
	 *
	 * @param hex
	 *            the hex
	 * @return the byte[]
	 */
	public static byte[] hexToBytes(String hex) {
		// parseHex accepts either case but throws IllegalArgumentException on an odd length or a
		// non-hex character.
		return HEX.parseHex(hex);
	}

	/**
	 * Bytes to hex.
	 *
	 * @param bytes
	 *            the bytes
	 * @return the upper-case hex, or empty for null
	 */
	public static String bytesToHex(byte[] bytes) {
		return bytes == null ? "" : HEX.formatHex(bytes);
	}

	/**
	 * Range to hex.
	 *
	 * @param bytes
	 *            the bytes
	 * @param offset
	 *            the offset
	 * @param length
	 *            the length
	 * @return the upper-case hex of the range
	 */
	public static String rangeToHex(byte[] bytes, int offset, int length) {
		// The range runs from offset to offset + length, so rangeToHex on 0A 0B 0C with offset 1
		// and length 2 gives 0B0C.
		return HEX.formatHex(bytes, offset, offset + length);
	}

	/**
	 * Int to bytes.
	 *
	 * @param value
	 *            the value
	 * @return the four bytes, big-endian
	 */
	public static byte[] intToBytes(int value) {
		// The unsigned shifts take each byte from the top down, so 258 gives 00 00 01 02.
		return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	/**
	 * Bytes to int.
	 *
	 * @param bytes
	 *            the bytes
	 * @param offset
	 *            the offset
	 * @param length
	 *            the length
	 * @return the big-endian int
	 */
	public static int bytesToInt(byte[] bytes, int offset, int length) {
		int value = 0;
		for (byte b : Arrays.copyOfRange(bytes, offset, offset + length)) {
			// Masking with 0xFF stops a negative byte from filling the higher bits, so 01 02 gives
			// 258. copyOfRange pads with zeros past the end, so asking for four bytes of 01 02
			// reads 01 02 00 00.
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}
}
