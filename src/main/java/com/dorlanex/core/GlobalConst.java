/*
 * Holds the note app's package name, class names and document provider as mutable static strings,
 * plus ComponentName objects built from them. setPackage and resetComponent rebuild
 * NOTE_COMPONENT, SHELF_COMPONENT and NOTE_EXTERNAL_COMPONENT from the current strings. Names
 * should therefore be changed through these methods, since assigning a string field directly
 * leaves the components stale. Each rebuild points NOTE_EXTERNAL_COMPONENT at the same object as
 * NOTE_COMPONENT.
 */
package com.dorlanex.core;

import android.content.ComponentName;

import com.dorlanex.core.util.StringUtils;

public class GlobalConst {
	public static String HANDYNOTE_PACKAGE = "com.dorlanex.handyNote.main";
	public static String HANDYNOTE_DOCUMENT_PROVIDER = "com.dorlanex.handyNote.document.provider";
	public static String FORWARD_PARAM = "com.dorlanex.handyNote.forward.param";
	public static String FORWARD_OPEN_SHELF="com.dorlanex.handyNote.forward.shelf";

	public static String FORWARD_NEW_DOC = "com.dorlanex.handyNote.forward.newdoc";
	public static String HANDYNOTE_EDIT_CLASS = "com.dorlanex.handyNote.main.HandyNote";
	public static String HANDYNOTE_SHELF_CLASS="com.dorlanex.handyNote.shelf.simple.SimpleDocShelfActivity";
	public final static String HANDYNOTE_NEW_DOC="com.dorlanex.handyNote.themeManage.CreateDocumentActivity";
	public final static String HANDYNOTE_NEW_CLASS="com.dorlanex.handyNote.page.CreatPageActivity";
	
	public final static String HANDYNOTE_OPEN_SLIDSHOW="com.dorlanex.handyNote.page.OpenSlidShowActivity";
	public final static String HANDYNOTE_WIDGET_FORWARD = "com.dorlanex.resource.provider.client.WidgetForwardActivity";
	/**
	 * Built once at class initialization from the default strings, and replaced only by the
	 * setters below.
	 */
	public static ComponentName NOTE_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_EDIT_CLASS);
	public static ComponentName NOTE_EXTERNAL_COMPONENT = NOTE_COMPONENT;
	public static ComponentName SHELF_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_SHELF_CLASS);
	public final static String PARAM_CLASS = "className";
	public final static String PARAM_PACKAGE = "packageName";
	public final static int DOC_TYPE_SINGLE_PAGE = 1000;
	public final static int DOC_TYPE_NORMAL = 1;
	public final static int DOC_TYPE_READER = 2;
	public final static int DOC_TYPE_BROWSER = 3;
	public final static int DOC_TYPE_CAPTURE = 4;
	
	
	/**
	 * Only the package changes; the edit and shelf class names are kept, so setPackage("x.y")
	 * yields ComponentName("x.y", HANDYNOTE_EDIT_CLASS).
	 */
	public static void setPackage(String packageName) {
		if (!StringUtils.isNull(packageName)) {
			HANDYNOTE_PACKAGE = packageName;
			NOTE_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_EDIT_CLASS);
			SHELF_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_SHELF_CLASS);
			NOTE_EXTERNAL_COMPONENT = NOTE_COMPONENT;
		}
	}

	/**
	 * Each name is replaced only when StringUtils.isNull returns false for it. The components are
	 * rebuilt unconditionally, so all-null arguments just re-create them from the current strings.
	 */
	public static void resetComponent(String packageName, String className, String shelfClassName) {
		if (!StringUtils.isNull(packageName)) {
			HANDYNOTE_PACKAGE = packageName;
		}
		if (!StringUtils.isNull(className)) {
			HANDYNOTE_EDIT_CLASS = className;
		}
		if (!StringUtils.isNull(shelfClassName)) {
			HANDYNOTE_SHELF_CLASS = shelfClassName;
		}
		NOTE_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_EDIT_CLASS);
		SHELF_COMPONENT = new ComponentName(HANDYNOTE_PACKAGE, HANDYNOTE_SHELF_CLASS);
		NOTE_EXTERNAL_COMPONENT = NOTE_COMPONENT;
	}

	/**
	 * No ComponentName uses the provider string, so nothing needs rebuilding here.
	 */
	public static void setDocumentProvider(String documentProvider) {
		if (!StringUtils.isNull(documentProvider)) {
			HANDYNOTE_DOCUMENT_PROVIDER = documentProvider;
		}
	}

}
