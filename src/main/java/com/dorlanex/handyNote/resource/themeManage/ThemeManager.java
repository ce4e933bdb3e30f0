/*
 * A single shared instance that must have onCreate() called first. onCreate reads the packaged
 * versions of the background, photo frame, cover and symbol themes and the list of free document
 * themes from the assets. Each version goes into a bean that compares it with the installed
 * version kept in the "themeManager" preferences. After an unpack, callers record the new
 * installed version through the setters. The setters and installedDocumentTheme use the
 * preferences opened in onCreate, and getDocumentBean uses the bean it builds.
 */
package com.dorlanex.handyNote.resource.themeManage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.dorlanex.core.image.IOUtils;
import com.dorlanex.handyNote.resource.ResourceApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows the packaged theme versions (assets themes/version.xml and themes/free_documents.xml)
 * and keeps the installed ones in SharedPreferences.
 */
public class ThemeManager {
	/**
	 * These names serve both as attribute names in version.xml and as preference keys for the
	 * installed versions.
	 */
	static final String BACKGROUND_VERSION = "background_version";
	static final String PHOTOFRAME_VERSION = "photoframe_version";
	static final String COVER_VERSION = "cover_version";
	static final String SYMBOL_VERSION = "symbol_version";
	/**
	 * The prefix is joined with a theme id, so "album1" is stored under "document_version_album1".
	 */
	static final String DOCUMENT_VERSION = "document_version_";
	static final String INSTALLED_DOCUMENTS = "installed_documents";

	/**
	 * Created eagerly but empty; ctx and settings are set only by onCreate().
	 */
	private static final ThemeManager instance = new ThemeManager();

	public Context ctx;
	/** Both are read by onCreate. */
	public ResourceVersionBean mResourceVersionBean;
	public FreeDocumentBean mFreeDocumentBean;
	private SharedPreferences settings;

	public static ThemeManager getInstance() {
		return instance;
	}

	public void onCreate() {
		// Requires the application instance to exist already, since a null here throws on the next
		// line.
		ctx = ResourceApplication.Instance();
		settings = ctx.getSharedPreferences("themeManager", Context.MODE_PRIVATE);
		ResourceVersionBean versions = new ResourceVersionBean();
		// Both beans share these preferences, where an absent key reads as installed version 0.
		versions.installed = settings;
		FreeDocumentBean documents = new FreeDocumentBean();
		documents.installed = settings;
		InputStream is = null;
		try {
			is = ctx.getAssets().open("themes/version.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			// nextTag() moves to the root element, and the four versions are read as that
			// element's attributes.
			if (parser.nextTag() == XmlPullParser.START_TAG) {
				versions.background_version = intAttribute(parser, BACKGROUND_VERSION);
				versions.photoframe_version = intAttribute(parser, PHOTOFRAME_VERSION);
				versions.cover_version = intAttribute(parser, COVER_VERSION);
				versions.symbol_version = intAttribute(parser, SYMBOL_VERSION);
			}
			// The first asset is closed before the variable is reused for the second, and finally
			// closes only the last one opened.
			IOUtils.closeSilently(is);
			is = ctx.getAssets().open("themes/free_documents.xml");
			// setInput resets the same parser for the new stream.
			parser.setInput(is, "UTF-8");
			for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && "document".equals(parser.getName())) {
					String id = parser.getAttributeValue(null, "id");
					// Every document element at any depth is taken. A repeated id replaces the
					// earlier theme's version but keeps its first position in the LinkedHashMap.
					documents.themes.put(id, new DocumentTheme(id, intAttribute(parser, "version")));
				}
			}
		} catch (Exception e) {
			// Any failure, including a non-numeric version, stops parsing, and the values read so
			// far are kept.
			e.printStackTrace();
		} finally {
			IOUtils.closeSilently(is);
		}
		// The beans are published even after a failure, with 0 for any version not read.
		mResourceVersionBean = versions;
		mFreeDocumentBean = documents;
	}

	private static int intAttribute(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		// A missing attribute gives 0, which is never above the default installed 0, so that part
		// is never unpacked.
		return value == null ? 0 : Integer.parseInt(value);
	}

	private void putVersion(String key, int version) {
		// commit() writes to storage synchronously before returning.
		settings.edit().putInt(key, version).commit();
	}

	public void setBackgroundVersion(int version) {
		putVersion(BACKGROUND_VERSION, version);
	}

	public void setPhotoframeVersion(int version) {
		putVersion(PHOTOFRAME_VERSION, version);
	}

	public void setCoverVersion(int version) {
		putVersion(COVER_VERSION, version);
	}

	public void setSymbolVersion(int version) {
		putVersion(SYMBOL_VERSION, version);
	}

	public void setDocumentVersion(String id, int version) {
		putVersion(DOCUMENT_VERSION + id, version);
	}

	/** The packaged document theme, or null. */
	public DocumentTheme getDocumentBean(String id) {
		// Null until onCreate() has run, and null for an id that free_documents.xml does not list.
		return mFreeDocumentBean.themes.get(id);
	}

	/** Records the theme as installed. */
	public void installedDocumentTheme(DocumentTheme theme) {
		// Adds the id to a copy of the stored set, so the set returned by getStringSet is not
		// changed in place. Adding an id that is already there leaves the set the same.
		Set<String> ids = new HashSet<String>(settings.getStringSet(INSTALLED_DOCUMENTS, new HashSet<String>()));
		ids.add(theme.getId());
		settings.edit().putStringSet(INSTALLED_DOCUMENTS, ids).commit();
	}
}
