/*
 * Stand-in for the Open Mobile API's channel and the SIM card behind it, which no registry serves:
 * the card answers each command, as upper-case hex, from its table; 6D 00 for a command it does not hold.
 * Once its session is closed, the channel throws IllegalStateException.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.HexFormat;
import java.util.Map;

/**
 * The Class Channel.
 */
public class Channel {

	/** The hex format. */
	private static final HexFormat HEX = HexFormat.of().withUpperCase();
	/** The session. */
	private Session session;
	/** The card. */
	private Map<String, String> card;

	/**
	 * Instantiates a new channel.
	 *
	 * @param session
	 *            the session
	 * @param card
	 *            the card
	 */
	Channel(Session session, Map<String, String> card) {
		this.session = session;
		this.card = card;
	}

	/**
	 * Transmit.
	 *
	 * @param command
	 *            the command
	 * @return the card's answer, status word included
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public byte[] transmit(byte[] command) throws IOException {
		if (session.closed) {
			throw new IllegalStateException("channel is closed");
		}
		// A command under four bytes just gets 6D 00 here, whereas the API throws
		// IllegalArgumentException for it.
		return HEX.parseHex(card.getOrDefault(HEX.formatHex(command), "6D00"));
	}
}
