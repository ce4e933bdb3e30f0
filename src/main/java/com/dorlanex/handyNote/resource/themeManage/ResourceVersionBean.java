package com.dorlanex.handyNote.resource.themeManage;

import android.content.SharedPreferences;

/**
 * The packaged versions of the theme parts. A part needs unpacking while its packaged version is
 * above the installed one.
 */
public class ResourceVersionBean {
	public int background_version;
	public int photoframe_version;
	public int cover_version;
	public int symbol_version;
	SharedPreferences installed;

	private boolean isNewer(int packaged, String key) {
		return packaged > installed.getInt(key, 0);
	}

	public boolean isNeedUnZipBackground() {
		return isNewer(background_version, ThemeManager.BACKGROUND_VERSION);
	}

	public boolean isNeedUnZipPhotoFrame() {
		return isNewer(photoframe_version, ThemeManager.PHOTOFRAME_VERSION);
	}

	public boolean isNeedUnZipCover() {
		return isNewer(cover_version, ThemeManager.COVER_VERSION);
	}

	public boolean isNeedUnZipSymbol() {
		return isNewer(symbol_version, ThemeManager.SYMBOL_VERSION);
	}
}
