/*
 * Turns the card's raw answers into hex strings and numbers. Every parser first strips the two
 * status bytes through data. It then either returns a value (a record count or a record) or writes
 * through a setter of the CardInfo or ChannelState it is given. The ChannelState parsers also
 * report whether any data was left. None of them looks at the status word itself.
 */
package app.sim;

import app.sim.Apdu.ApduResponse;

import bl.HexUtil;

import java.util.Arrays;

/**
 * The Class CardDecoder: decodes the card's answers, data then two status bytes.
 */
public class CardDecoder {

	/**
	 * Gets the data of the answer, less its two status bytes.
	 *
	 * @param response
	 *            the response
	 * @return the data
	 */
	private static byte[] data(ApduResponse response) {
		byte[] bytes = response.getBytes();
		// Requires an answer of at least two bytes. For 89 86 90 00 the data is 89 86, and a bare
		// 90 00 gives an empty array.
		return Arrays.copyOfRange(bytes, 0, bytes.length - 2);
	}

	/**
	 * Parses the record count.
	 *
	 * @param response
	 *            the response
	 * @return the first four data bytes as a big-endian int, or null when there are fewer
	 */
	public static Integer parseRecordCount(ApduResponse response) {
		byte[] data = data(response);
		if (data.length < 4) {
			return null;
		}
		// Read big-endian from the first four data bytes: 00 00 00 02 gives 2, and any bytes after
		// the fourth are ignored.
		return HexUtil.bytesToInt(data, 0, 4);
	}

	/**
	 * Parses the style.
	 *
	 * @param response
	 *            the response
	 * @param info
	 *            the info
	 */
	public static void parseStyle(ApduResponse response, CardInfo info) {
		// The style uses the count's rule, so an answer with under four data bytes sets the style
		// to null.
		info.setStyle(parseRecordCount(response));
	}

	/**
	 * Parses the file 5.
	 *
	 * @param response
	 *            the response
	 * @param info
	 *            the info
	 */
	public static void parseFile5(ApduResponse response, CardInfo info) {
		// The whole data is stored as upper-case hex, so a bare 90 00 stores an empty string
		// rather than null.
		info.setFile5(HexUtil.bytesToHex(data(response)));
	}

	/**
	 * Parses the file 10.
	 *
	 * @param response
	 *            the response
	 * @param info
	 *            the info
	 */
	public static void parseFile10(ApduResponse response, CardInfo info) {
		info.setFile10(HexUtil.bytesToHex(data(response)));
	}

	/**
	 * Parses the file 21.
	 *
	 * @param response
	 *            the response
	 * @param info
	 *            the info
	 */
	public static void parseFile21(ApduResponse response, CardInfo info) {
		info.setFile21(HexUtil.bytesToHex(data(response)));
	}

	/**
	 * Parses the record.
	 *
	 * @param response
	 *            the response
	 * @return the record info, or null for a slot that was never written
	 */
	public static RecordInfo parseRecord(ApduResponse response) {
		byte[] data = data(response);
		// A record whose data bytes are all zero counts as unwritten. 00 00 gives null, 4F 4E
		// gives a record with hex 4F4E, and empty data also gives null.
		for (byte b : data) {
			if (b != 0) {
				return new RecordInfo(HexUtil.bytesToHex(data));
			}
		}
		return null;
	}

	/**
	 * Parses the root response into the state's serial.
	 *
	 * @param response
	 *            the response
	 * @param state
	 *            the state
	 * @return true, if the answer held data
	 */
	public static boolean parseRootResponse(ApduResponse response, ChannelState state) {
		byte[] data = data(response);
		// The serial is overwritten even when the data is empty, so a bare 90 00 leaves an empty
		// string and returns false.
		state.setSerial(HexUtil.bytesToHex(data));
		return data.length > 0;
	}

	/**
	 * Parses the verify response into the state's code.
	 *
	 * @param response
	 *            the response
	 * @param state
	 *            the state
	 * @return true, if the answer held data
	 */
	public static boolean parseVerifyResponse(ApduResponse response, ChannelState state) {
		byte[] data = data(response);
		state.setCode(HexUtil.bytesToHex(data));
		return data.length > 0;
	}

	/**
	 * Parses the file response into the state's status.
	 *
	 * @param response
	 *            the response
	 * @param state
	 *            the state
	 * @return true, if the answer held data
	 */
	public static boolean parseFileResponse(ApduResponse response, ChannelState state) {
		byte[] data = data(response);
		// Same pattern as the root and verify parsers: the field is set before the length test, so
		// a failed parse still clears an earlier value.
		state.setStatus(HexUtil.bytesToHex(data));
		return data.length > 0;
	}
}
