/*
 * Tests SimUtil's channel openers and APDU helpers against table cards, and supplies the card and
 * channel helpers that the other app.sim tests import. A card maps command hex to answer hex.
 * channel puts the card in a reader named SIM1 inside an SEService and opens a basic channel
 * through SimUtil. Every command a test expects must therefore match a table key exactly.
 */
package app.sim;

import static org.junit.jupiter.api.Assertions.*;

import bl.HexUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

/**
 * The Class SimUtilTest: the channel and APDU jobs on the stand-in card.
 */
class SimUtilTest {

	/**
	 * Gets a card table from command and answer pairs.
	 *
	 * @param pairs
	 *            the command hex and answer hex pairs
	 * @return the card
	 */
	static Map<String, String> card(String... pairs) {
		Map<String, String> card = new HashMap<>();
		// Pairs are read two at a time. An odd count throws ArrayIndexOutOfBoundsException at the
		// last command, and a repeated command keeps its last answer.
		for (int i = 0; i < pairs.length; i += 2) {
			card.put(pairs[i], pairs[i + 1]);
		}
		return card;
	}

	/**
	 * Gets a channel to a card in a reader named SIM1.
	 *
	 * @param pairs
	 *            the command hex and answer hex pairs
	 * @return the channel
	 */
	static Channel channel(String... pairs) {
		// Returns whatever openSimBasicChannel gives, which opensNoChannelWithoutSimCard shows is
		// null when the service offers no SIM reader holding a card.
		return SimUtil.openSimBasicChannel(new SEService(new Reader("SIM1", card(pairs))));
	}

	/**
	 * Opens a channel to the SIM reader among others, in each of the four ways.
	 */
	@Test
	void opensChannelToSimReader() {
		Map<String, String> card = card("0084000004", "0A0B0C0D9000");
		// eSE1 comes first and holds no card, so its openSession throws. Each opener has to get
		// past it to reach SIM1.
		SEService service = new SEService(new Reader("eSE1", null), new Reader("SIM1", card));
		assertEquals("0A0B0C0D", SimUtil.readFourChars(SimUtil.openSimBasicChannel(service)));
		assertEquals("0A0B0C0D", SimUtil.readFourChars(SimUtil.openSimLogicalChannel(service)));
		assertEquals("0A0B0C0D", SimUtil.readFourChars(SimUtil.openLogicalChannel(SimUtil.openSimSession(service), ApduConstants.SIM_AID)));
		// openSimChannel returns Object, hence the cast. The next test shows it can instead give a
		// String message or null.
		assertEquals("0A0B0C0D", SimUtil.readFourChars((Channel) SimUtil.openSimChannel(service)));
	}

	/**
	 * Opens no channel without readers, without a SIM reader, or without a card.
	 */
	@Test
	void opensNoChannelWithoutSimCard() {
		SEService none = new SEService();
		SEService others = new SEService(new Reader("eSE1", card()));
		SEService empty = new SEService(new Reader("SIM1", null));
		for (SEService service : new SEService[]{none, others, empty}) {
			assertNull(SimUtil.openSimBasicChannel(service));
			assertNull(SimUtil.openSimLogicalChannel(service));
			assertNull(SimUtil.openSimSession(service));
		}
		// The messages tell apart no readers at all and readers none of which is the SIM reader. A
		// SIM reader without a card gives null, not a message.
		assertEquals("Not found any available readers", SimUtil.openSimChannel(none));
		assertEquals("not found SIM reader", SimUtil.openSimChannel(others));
		assertNull(SimUtil.openSimChannel(empty));
	}

	/**
	 * Reads the answer's data and status word as hex.
	 */
	@Test
	void readsDecodedDataAndStatusWord() {
		Channel channel = channel("80CA0000", "12349000");
		byte[] apdu = new byte[]{(byte) 0x80, (byte) 0xCA, 0, 0};
		// The answer 12 34 90 00 splits into data 1234 and status 9000. With the flag false, the
		// data is expected to come back empty.
		assertEquals("1234", SimUtil.readDecoded(channel, apdu, true).getData());
		assertEquals("9000", SimUtil.readDecoded(channel, apdu, true).getStatusWord());
		assertEquals("", SimUtil.readDecoded(channel, apdu, false).getData());
	}

	/**
	 * Reads no four chars when the card refuses GET CHALLENGE.
	 */
	@Test
	void readsNoFourCharsWhenRefused() {
		assertNull(SimUtil.readFourChars(channel("0084000004", "6982")));
	}

	/**
	 * Sends the 0x4F data block, accepted and refused.
	 */
	@Test
	void sendsCheckedDataBlock() throws Exception {
		byte[] data = {0x11, 0x22};
		// The accepting answer is ten zero bytes, then 2A 00 00, then 90 00, from which
		// sendAndReadInt is expected to yield 0x2A. The refusing empty table yields false and -1.
		Channel accepting = channel("044F02112200000000", "00".repeat(10) + "2A00009000");
		assertTrue(SimUtil.sendChecked(accepting, data));
		assertEquals(0x2A, SimUtil.sendAndReadInt(accepting, data));
		Channel refusing = channel();
		assertFalse(SimUtil.sendChecked(refusing, data));
		assertEquals(-1, SimUtil.sendAndReadInt(refusing, data));
	}

	/**
	 * Sends the pair commands, short and long.
	 */
	@Test
	void sendsPairCommands() throws Exception {
		// The short and long pair commands differ only in their zero padding, 32 against 36 bytes
		// after A0B1C2D3, so each matches its own table entry.
		Channel channel = channel("A0B1C2D3" + "00".repeat(32), "019000", "A0B1C2D3" + "00".repeat(36), "029000");
		assertEquals("019000", HexUtil.bytesToHex(SimUtil.sendPairCommand(channel, "A0B1", "C2D3").getBytes()));
		assertEquals("029000", HexUtil.bytesToHex(SimUtil.sendPairCommandLong(channel, "A0B1", "C2D3").getBytes()));
	}

	/**
	 * Resolves the mode from the mode pin.
	 */
	@Test
	void resolvesMode() {
		// Mode pin 2 is expected to map to 0x01 and pin 1 to 0x07, with 0 as the second argument
		// in both cases.
		assertEquals(0x01, SimUtil.resolveMode(2, 0));
		assertEquals(0x07, SimUtil.resolveMode(1, 0));
	}
}
