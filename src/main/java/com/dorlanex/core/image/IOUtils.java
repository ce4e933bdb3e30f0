/*
 * Closes any Closeable, doing nothing for null and ignoring an IOException from close.
 */
package com.dorlanex.core.image;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
	/** Closes, ignoring null and IOException. */
	public static void closeSilently(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
