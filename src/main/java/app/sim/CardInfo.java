/*
 * A plain holder that CardDecoder fills one field at a time; every field stays null until its
 * setter runs.
 */
package app.sim;

import java.util.List;

/**
 * The Class CardInfo.
 */
public class CardInfo {

	/** The files. */
	private String file5, file10, file21;
	/** The style. */
	private Integer style;
	/** The records. */
	private List<RecordInfo> records;

	/**
	 * @param file5
	 *            the file5 to set
	 */
	public void setFile5(String file5) {
		this.file5 = file5;
	}

	/**
	 * @return the file5
	 */
	public String getFile5() {
		return file5;
	}

	/**
	 * @param file10
	 *            the file10 to set
	 */
	public void setFile10(String file10) {
		this.file10 = file10;
	}

	/**
	 * @return the file10
	 */
	public String getFile10() {
		return file10;
	}

	/**
	 * @param file21
	 *            the file21 to set
	 */
	public void setFile21(String file21) {
		this.file21 = file21;
	}

	/**
	 * @return the file21
	 */
	public String getFile21() {
		return file21;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(Integer style) {
		// parseStyle passes null when the answer had under four data bytes, so getStyle can return
		// null.
		this.style = style;
	}

	/**
	 * @return the style
	 */
	public Integer getStyle() {
		return style;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<RecordInfo> records) {
		// The list is kept as given, not copied, so later changes by the caller show through
		// getRecords.
		this.records = records;
	}

	/**
	 * @return the records
	 */
	public List<RecordInfo> getRecords() {
		return records;
	}
}
