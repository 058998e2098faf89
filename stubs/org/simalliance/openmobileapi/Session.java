/*
 * Stand-in for the Open Mobile API's session, which no registry serves:
 * each channel it opens talks to the reader's card until the session is closed.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.Map;

/**
 * The Class Session.
 */
public class Session {

	/** The card. */
	private Map<String, String> card;
	/** Whether the session is closed. */
	boolean closed;

	/**
	 * Instantiates a new session.
	 *
	 * @param card
	 *            the card
	 */
	Session(Map<String, String> card) {
		this.card = card;
	}

	/**
	 * Open basic channel.
	 *
	 * @param aid
	 *            the aid
	 * @return the channel
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public Channel openBasicChannel(byte[] aid) throws IOException {
		// The aid is ignored and no applet is selected, whereas the API selects that applet on the
		// channel it opens.
		return new Channel(this, card);
	}

	/**
	 * Open logical channel.
	 *
	 * @param aid
	 *            the aid
	 * @return the channel
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public Channel openLogicalChannel(byte[] aid) throws IOException {
		return new Channel(this, card);
	}

	/**
	 * Closes the session and its channels.
	 */
	public void close() {
		closed = true;
	}
}
