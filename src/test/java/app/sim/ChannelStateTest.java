/*
 * Checks ChannelState.selectAndRead and selectFile against table cards. Each expected command is
 * spelled out as exact hex, so a command built any other way gets 6D 00 and the test fails.
 */
package app.sim;

import static app.sim.SimUtilTest.channel;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The Class ChannelStateTest: select and read, and select a file, on the stand-in card.
 */
class ChannelStateTest {

	/** The empty command and its answer. */
	private static final String ROOT = "00".repeat(17), ROOT_ANSWER = "C0FFEE9000";
	/** The verify command for the pin 1234 and its answer. */
	private static final String VERIFY = "020B01123410" + "00".repeat(11), VERIFY_ANSWER = "AB9000";

	/**
	 * Selects and reads the serial and the code.
	 */
	@Test
	void selectsAndReads() throws Exception {
		// ROOT_ANSWER C0 FF EE 90 00 loses its status word and becomes the serial C0FFEE, and
		// VERIFY_ANSWER becomes the code AB.
		ChannelState state = new ChannelState(channel(ROOT, ROOT_ANSWER, VERIFY, VERIFY_ANSWER));
		assertTrue(state.selectAndRead(1, "1234"));
		assertEquals("C0FFEE", state.getSerial());
		assertEquals("AB", state.getCode());
	}

	/**
	 * Selects and reads nothing when the first or the second command is refused.
	 */
	@Test
	void selectsAndReadsNothingWhenRefused() throws Exception {
		// 6982 carries no 90 00, so the first step is refused. The code stays null, so the verify
		// answer is never stored.
		ChannelState firstRefused = new ChannelState(channel(ROOT, "6982", VERIFY, VERIFY_ANSWER));
		assertFalse(firstRefused.selectAndRead(1, "1234"));
		assertNull(firstRefused.getCode());
		// Here the first step succeeds but the verify answer 63C2 is refused, so a failure in
		// either step makes the whole call false.
		assertFalse(new ChannelState(channel(ROOT, ROOT_ANSWER, VERIFY, "63C2")).selectAndRead(1, "1234"));
	}

	/**
	 * Selects a file and reads its status, or nothing when refused.
	 */
	@Test
	void selectsFile() throws Exception {
		// The answer 62 03 90 00 leaves the data 62 03, which parseFileResponse stores as status
		// 6203.
		ChannelState state = new ChannelState(channel("3F002F0504" + "00".repeat(12), "62039000"));
		assertTrue(state.selectFile("3F00", "2F05"));
		assertEquals("6203", state.getStatus());
		// An empty table answers 6D 00 to every command, so selectFile returns false.
		assertFalse(new ChannelState(channel()).selectFile("3F00", "2F05"));
	}
}
