package myUtil;

public class StringUtil {

	/**
	 * True for null, "" or only whitespace.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
