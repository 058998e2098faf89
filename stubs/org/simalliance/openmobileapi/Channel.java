/*
 * Stand-in for the Open Mobile API's channel and the SIM card behind it, which no registry serves:
 * the card answers each command, as upper-case hex, from its table; 6D 00 for a command it does not hold.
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
	/** The card. */
	private Map<String, String> card;

	/**
	 * Instantiates a new channel.
	 *
	 * @param card
	 *            the card
	 */
	Channel(Map<String, String> card) {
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
		return HEX.parseHex(card.getOrDefault(HEX.formatHex(command), "6D00"));
	}
}
