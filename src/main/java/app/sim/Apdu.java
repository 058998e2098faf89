/*
 * Wraps a card's raw answer, whose last two bytes are the status word, and judges success by that
 * word alone.
 */
package app.sim;

import java.util.Arrays;

/**
 * The Class Apdu.
 */
public class Apdu {

	/**
	 * The Class ApduResponse: the card's answer, data then two status bytes.
	 */
	public static class ApduResponse {

		/** The bytes. */
		public byte[] bytes;

		/**
		 * Instantiates a new apdu response.
		 *
		 * @param bytes
		 *            the bytes
		 */
		public ApduResponse(byte[] bytes) {
			this.bytes = bytes;
		}

		/**
		 * Gets the bytes.
		 *
		 * @return the bytes
		 */
		public byte[] getBytes() {
			return bytes;
		}

		/**
		 * Gets the status word.
		 *
		 * @return the last two bytes, or null when the answer is null or too short
		 */
		public byte[] getStatusWord() {
			// An answer under two bytes has no status word, so isSuccess then gives false instead
			// of indexing out of range.
			if (bytes == null || bytes.length < 2) {
				return null;
			}
			// For the answer 12 34 90 00 this copies 90 00 and leaves the data before it to
			// callers.
			return Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length);
		}

		/**
		 * Checks if is success.
		 *
		 * @return true, if the status word is 90 00
		 */
		public boolean isSuccess() {
			byte[] sw = getStatusWord();
			return sw != null && sw[0] == (byte) 0x90 && sw[1] == 0x00;
		}
	}
}
