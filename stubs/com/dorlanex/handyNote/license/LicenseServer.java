package com.dorlanex.handyNote.license;

import android.content.Context;

/**
 * Stand-in for Google Play's licensing server, which can't be reached here. It answers every
 * package with a refusal.
 */
public class LicenseServer {
	public static boolean check(Context context, String packageName) {
		return false;
	}
}
