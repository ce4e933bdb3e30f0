/*
 * File helpers for writing text and for deleting a directory tree. Errors are not reported to the
 * caller.
 */
package com.dorlanex.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
	/** Writes the text as UTF-8, making missing parent folders. */
	public static void saveContent(String path, String content) {
		File file = new File(path);
		File parent = file.getParentFile();
		// The parent is null for a bare file name, which then goes to the working directory.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// An existing file is truncated and overwritten.
		try (OutputStream os = new FileOutputStream(file)) {
			os.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A failed write is only printed, so the caller cannot tell it from success.
			e.printStackTrace();
		}
	}

	/** Deletes the folder and everything in it. */
	public static void delFolder(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		// listFiles() is null for a plain file or an unreadable folder, so recursion stops there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// Children are deleted first because File.delete() fails on a non-empty directory.
		file.delete();
	}
}
