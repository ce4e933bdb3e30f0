package com.dorlanex.handyNote.license;

import com.dorlanex.handyNote.resource.ResourceApplication;

public class LicenseManager {
	/** What the licence server answers for this package. */
	public static boolean isLicensed() {
		ResourceApplication app = ResourceApplication.Instance();
		return app != null && LicenseServer.check(app, app.getPackageName());
	}

	/** Access needs the application, and a licence when it asks for a check. */
	public static boolean isAllowAccess() {
		ResourceApplication app = ResourceApplication.Instance();
		return app != null && (!app.isCkeckLicense() || isLicensed());
	}
}
