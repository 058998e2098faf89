/*
 * Stand-in for the Open Mobile API's reader, which no registry serves:
 * the card in it is a table of command hex to answer hex, given by its caller.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.Map;

/**
 * The Class Reader.
 */
public class Reader {

	/** The name. */
	private String name;
	/** The card, or null when no card is in the reader. */
	private Map<String, String> card;

	/**
	 * Instantiates a new reader.
	 *
	 * @param name
	 *            the name
	 * @param card
	 *            the card, command hex to answer hex, or null for no card
	 */
	public Reader(String name, Map<String, String> card) {
		// The API offers no public constructor and hands readers out from SEService; here callers
		// build them.
		this.name = name;
		this.card = card;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Open session.
	 *
	 * @return the session
	 * @throws IOException
	 *             when no card is in the reader
	 */
	public Session openSession() throws IOException {
		if (card == null) {
			throw new IOException("no card in reader " + name);
		}
		return new Session(card);
	}
}
