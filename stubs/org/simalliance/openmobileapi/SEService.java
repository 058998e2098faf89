/*
 * Stand-in for the Open Mobile API's secure-element service, which no registry serves:
 * it holds the readers that its caller hands it.
 */
package org.simalliance.openmobileapi;

/**
 * The Class SEService.
 */
public class SEService {

	/** The readers. */
	private Reader[] readers;

	/**
	 * Instantiates a new SE service.
	 *
	 * @param readers
	 *            the readers
	 */
	public SEService(Reader... readers) {
		// Ready at once, whereas the API binds asynchronously and reports through a callback.
		this.readers = readers;
	}

	/**
	 * Gets the readers.
	 *
	 * @return the readers
	 */
	public Reader[] getReaders() {
		return readers;
	}
}
