/*
 * Makes a log tag from a class's simple name, so SimUtil.class gives SimUtil.
 */
package bs;

/**
 * The Class LogUtil.
 */
public class LogUtil {

	/**
	 * Gets the tag.
	 *
	 * @param clazz
	 *            the clazz
	 * @return the class's simple name
	 */
	public static String getTag(Class<?> clazz) {
		return clazz.getSimpleName();
	}
}
