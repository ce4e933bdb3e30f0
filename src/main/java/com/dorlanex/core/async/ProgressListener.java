package com.dorlanex.core.async;

public interface ProgressListener {
	/** The least time in milliseconds between two reports. */
	long progressInterval();

	void onProgress(long process, long len);
}
