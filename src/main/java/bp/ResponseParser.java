/*
 * A value pair holding the data part and the status word of one answer, each as a hex string,
 * fixed at construction with no setters.
 */
package bp;

/**
 * The Class ResponseParser.
 */
public class ResponseParser {

	/**
	 * The Class Result: the answer's data and status word as hex.
	 */
	public static class Result {

		/** The data. */
		private String data;
		/** The status word. */
		private String statusWord;

		/**
		 * Instantiates a new result.
		 *
		 * @param data
		 *            the data
		 * @param statusWord
		 *            the status word
		 */
		public Result(String data, String statusWord) {
			// Neither value is checked, so null or empty strings pass through as given.
			this.data = data;
			this.statusWord = statusWord;
		}

		/**
		 * Gets the data.
		 *
		 * @return the data
		 */
		public String getData() {
			return data;
		}

		/**
		 * Gets the status word.
		 *
		 * @return the status word
		 */
		public String getStatusWord() {
			return statusWord;
		}
	}
}
