package com.dorlanex.handyNote.resource.themeManage;

import android.os.Environment;

import java.io.File;

/**
 * Where the theme zips lie in the assets, and where they are unpacked, under external storage's
 * handyNote/themes/. Folder paths end in "/".
 */
public class ThemePath {
	private static String themeRootPath() {
		return Environment.getExternalStorageDirectory() + "/handyNote/themes/";
	}

	public static String getBackgroundZipPath() {
		return "themes/background.zip";
	}

	public static String getPhotoframeZipPath() {
		return "themes/photoframe.zip";
	}

	public static String getCoverZipPath() {
		return "themes/cover.zip";
	}

	public static String getSymbolZipPath() {
		return "themes/symbol.zip";
	}

	public static String getDocumentThemeZipPath(String id) {
		return "themes/documents/" + id + ".zip";
	}

	public static String[] themeBackgroundPaths() {
		return new String[] { themeRootPath() + "background/" };
	}

	public static String[] themePhotoFramePaths() {
		return new String[] { themeRootPath() + "photoframe/" };
	}

	public static String[] themeCoverPaths() {
		return new String[] { themeRootPath() + "cover/" };
	}

	public static String[] symbolPaths() {
		return new String[] { themeRootPath() + "symbol/" };
	}

	/** Document themes, a folder per id beneath it. */
	public static String[] themeDataPaths() {
		return new String[] { themeRootPath() + "data/" };
	}

	/** The cached catalogs. */
	public static String themeXmlPath() {
		return themeRootPath() + "xml/";
	}

	public static void initPath() {
		for (String[] paths : new String[][] { themeBackgroundPaths(), themePhotoFramePaths(),
				themeCoverPaths(), symbolPaths(), themeDataPaths(), { themeXmlPath() } }) {
			new File(paths[0]).mkdirs();
		}
	}
}
