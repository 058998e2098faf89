/*
 * Holds one record's data as a hex string. CardDecoder.parseRecord creates one only when the
 * record has a non-zero byte.
 */
package app.sim;

/**
 * The Class RecordInfo.
 */
public class RecordInfo {

	/** The data. */
	private String data;

	/**
	 * Instantiates a new record info.
	 *
	 * @param data
	 *            the record's data as hex
	 */
	public RecordInfo(String data) {
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
}
