package com.dorlanex.handyNote.resource.themeManage;

import java.io.File;

public class DocumentThemeUtil {
	/** The file's name less its extension: "album1.zip" gives "album1". Null for null. */
	public static String fetchIdFromFileName(File file) {
		if (file == null)
			return null;
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
