package com.dorlanex.handyNote.resource.themeManage;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/** The free document themes that the package carries. */
public class FreeDocumentBean {
	final Map<String, DocumentTheme> themes = new LinkedHashMap<String, DocumentTheme>();
	SharedPreferences installed;

	public String[] getIds() {
		return themes.keySet().toArray(new String[0]);
	}

	/** True while the packaged version is above the installed one. */
	public boolean isNeedUnZipDocumentTheme(String id) {
		DocumentTheme theme = themes.get(id);
		return theme != null && theme.getVersion() > installed.getInt(ThemeManager.DOCUMENT_VERSION + id, 0);
	}
}
