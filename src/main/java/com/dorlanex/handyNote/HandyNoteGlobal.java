package com.dorlanex.handyNote;

import android.app.Application;

/** Keeps the application for the process. */
public class HandyNoteGlobal {
	private static Application application;

	public static void setApplication(Application app) {
		application = app;
	}
}
