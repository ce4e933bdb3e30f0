/*
 * Streams a zip archive to disk, rebuilding each entry's relative path under a target folder. It
 * reports progress to an optional listener, throttled by the listener's own interval.
 */
package com.dorlanex.core.zip;

import com.dorlanex.core.async.ProgressListener;
import com.dorlanex.core.image.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	/**
	 * Extracts every entry under destDir. Returns false on an I/O error. The listener hears the
	 * bytes written so far, no more often than its progressInterval().
	 */
	public static boolean unZipFile(InputStream is, String destDir, ProgressListener listener) {
		ZipInputStream zis = new ZipInputStream(is);
		byte[] buf = new byte[8192];
		long written = 0;
		// Starting at 0 makes now - lastReport huge at first, so the first chunk written always
		// reports.
		long lastReport = 0;
		try {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// The entry name is resolved under destDir, so "a/b.png" becomes destDir/a/b.png.
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parents are made here because archives may list files without separate directory
				// entries.
				file.getParentFile().mkdirs();
				try (OutputStream os = new FileOutputStream(file)) {
					int n;
					// read() returns -1 at the end of the current entry, and getNextEntry() then
					// moves on.
					while ((n = zis.read(buf)) > 0) {
						os.write(buf, 0, n);
						written += n;
						long now = System.currentTimeMillis();
						if (listener != null && now - lastReport >= listener.progressInterval()) {
							lastReport = now;
							// The first value is the running total across all entries, and the
							// second is the size of the current entry only.
							listener.onProgress(written, entry.getSize());
						}
					}
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closing the ZipInputStream also closes the wrapped stream, whether extraction
			// succeeded or failed.
			IOUtils.closeSilently(zis);
		}
	}
}
