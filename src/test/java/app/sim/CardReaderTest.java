/*
 * Runs SimUtil.readCardInfo, SimUtil.readRecordCount and CardReader against table cards built by
 * SimUtilTest.card and channel. APPLICATION holds the command and answer pairs for the application
 * select and the style read. It is reused alone or after the other pairs. The closed-session test
 * opens its own session so that it can close it before reading.
 */
package app.sim;

import static app.sim.SimUtilTest.card;
import static app.sim.SimUtilTest.channel;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

/**
 * The Class CardReaderTest: the card info and record count on the stand-in card.
 */
class CardReaderTest {

	/** The card's answers to select the application and read its style. */
	private static final String[] APPLICATION = {"00A4000002100100", "9000", "805C000204", "000000029000"};

	/**
	 * Reads the files, the style and the written records, leaving out an unwritten slot and missing records.
	 */
	@Test
	void readsCardInfo() {
		// The three record reads answer 4F4E, 0000 and 5457. The middle slot is all zeros, so
		// parseRecord drops it and only two records remain.
		CardInfo info = SimUtil.readCardInfo(channel("00A40000023F0000", "9000", "00B0850000", "89869000",
				"00B08A0000", "01029000", "00B0950000", "A1B29000", APPLICATION[0], APPLICATION[1], APPLICATION[2], APPLICATION[3],
				"0020000003123456", "9000", "00B201C400", "4F4E9000", "00B202C400", "00009000", "00B203C400", "54579000"));
		assertEquals("8986", info.getFile5());
		assertEquals("0102", info.getFile10());
		assertEquals("A1B2", info.getFile21());
		// Style 2 comes from the style answer in APPLICATION: data 00 00 00 02, read big-endian.
		assertEquals(2, info.getStyle());
		assertEquals(List.of("4F4E", "5457"), info.getRecords().stream().map(RecordInfo::getData).toList());
	}

	/**
	 * Reads no card info when the MF is not found or the channel is null.
	 */
	@Test
	void readsNoCardInfoWithoutMf() {
		// Without the pairs that readsCardInfo adds before APPLICATION, those commands get 6D 00
		// from the card, and readCardInfo is expected to return null.
		assertNull(SimUtil.readCardInfo(channel(APPLICATION)));
		assertNull(SimUtil.readCardInfo(null));
	}

	/**
	 * Reads the record count, or null when the application is not found.
	 */
	@Test
	void readsRecordCount() {
		assertEquals(2, SimUtil.readRecordCount(channel(APPLICATION)));
		// Only APPLICATION[2] and [3] are in this table, so the select in APPLICATION[0] goes
		// unanswered and the count is expected to be null.
		assertNull(SimUtil.readRecordCount(channel("805C000204", "000000029000")));
	}

	/**
	 * Throws on reading the record count once the channel's session is closed.
	 */
	@Test
	void throwsOnClosedChannel() {
		Session session = SimUtil.openSimSession(new SEService(new Reader("SIM1", card(APPLICATION))));
		Channel channel = SimUtil.openLogicalChannel(session, ApduConstants.SIM_AID);
		// Channel.transmit checks the session's closed flag, so the read that follows fails.
		session.close();
		assertThrows(IOException.class, () -> new CardReader(channel).readRecordCount());
	}
}
