package app.sim;

import app.sim.Apdu.ApduResponse;

import bs.Log;
import bs.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simalliance.openmobileapi.Channel;

/**
 * The Class CardReader.
 */
public class CardReader {

	/** The tag. */
	private static String tag = LogUtil.getTag(CardReader.class);
	/** The channel. */
	private Channel channel;

	/**
	 * Instantiates a new card reader.
	 *
	 * @param channel
	 *            the channel
	 */
	public CardReader(Channel channel) {
		this.channel = channel;
	}

	/**
	 * Read record count.
	 *
	 * @return the integer
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public Integer readRecordCount() throws IOException {
		Integer value = null;

		ApduResponse selectCode = SimUtil.sendWrapped(channel, ApduConstants.SELECT_CODE);
		if (selectCode.isSuccess()) {
			ApduResponse selectStyle = SimUtil.sendModeCommand(channel, true);
			if (selectStyle.isSuccess()) {
				value = CardDecoder.parseRecordCount(selectStyle);
			}
		}
		return value;
	}

	/**
	 * Read card info.
	 *
	 * @return the card info, or null if the MF could not be selected
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public CardInfo readCardInfo() throws IOException {
		Log.debug(tag, "");
		CardInfo info = new CardInfo();

		ApduResponse selectDf = SimUtil.sendWrapped(channel, ApduConstants.MF_PATH);
		if (selectDf.isSuccess()) {

			ApduResponse select5 = SimUtil.sendReadBinary(channel, ApduConstants.CHECK_5);
			if (select5.isSuccess()) {
				CardDecoder.parseFile5(select5, info);
			}
			ApduResponse select10 = SimUtil.sendReadBinary(channel, ApduConstants.CHECK_10);
			if (select10.isSuccess()) {
				CardDecoder.parseFile10(select10, info);
			}
			ApduResponse selectCode = SimUtil.sendWrapped(channel, ApduConstants.SELECT_CODE);
			if (selectCode.isSuccess()) {
				ApduResponse selectStyle = SimUtil.sendModeCommand(channel, true);
				if (selectStyle.isSuccess()) {
					CardDecoder.parseStyle(selectStyle, info);
				}
				ApduResponse verify = SimUtil.sendVerifyCommand(channel);
				if (verify.isSuccess()) {
					ApduResponse select21 = SimUtil.sendReadBinary(channel, ApduConstants.CHECK_21);
					if (select21.isSuccess()) {
						CardDecoder.parseFile21(select21, info);
					}
					// read up to ten records
					List<RecordInfo> recordList = new ArrayList<>();
					for (int i = 1; i <= 10; i++) {
						ApduResponse selectEF18 = SimUtil.sendReadRecord(channel, ApduConstants.CHECK_24, i);
						if (selectEF18.isSuccess()) {
							RecordInfo recordInfo = CardDecoder.parseRecord(selectEF18);
							if(recordInfo!=null){								
								recordList.add(recordInfo);
							}
						}
					}
					info.setRecords(recordList);
				}
			}

		} else {
			info = null;
		}
		return info;
	}

}
