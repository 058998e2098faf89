/*
 * Four level methods all pass to print, which writes one line to standard error in the form LEVEL
 * tag: message.
 */
package bs;

/**
 * The Class Log: prints one line with its level and tag to standard error.
 */
public class Log {

	/**
	 * Debug.
	 *
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 */
	public static void debug(String tag, String message) {
		print("DEBUG", tag, message);
	}

	/**
	 * Info.
	 *
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 */
	public static void info(String tag, String message) {
		print("INFO", tag, message);
	}

	/**
	 * Warn.
	 *
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 */
	public static void warn(String tag, String message) {
		print("WARN", tag, message);
	}

	/**
	 * Error.
	 *
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 */
	public static void error(String tag, String message) {
		print("ERROR", tag, message);
	}

	/**
	 * Prints the line.
	 *
	 * @param level
	 *            the level
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 */
	private static void print(String level, String tag, String message) {
		// No level is filtered out, so debug lines are always printed, and a null tag or message
		// shows as null. debug("SimUtil", "open") prints DEBUG SimUtil: open.
		System.err.println(level + " " + tag + ": " + message);
	}
}
