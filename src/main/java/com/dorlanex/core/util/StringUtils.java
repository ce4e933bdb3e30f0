package com.dorlanex.core.util;

public class StringUtils {
	/** True for null or "". */
	public static boolean isNull(String s) {
		return s == null || s.length() == 0;
	}

	/** True for null or a string of whitespace only. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
