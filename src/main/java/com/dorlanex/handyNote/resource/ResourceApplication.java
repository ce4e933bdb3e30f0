/*
 * Application subclass that keeps a process-wide singleton reference, an app bean, device flags
 * and license option keys for the rest of the program. Other code reaches it through Instance(),
 * which is null before construction and after onTerminate. onCreate registers the instance
 * globally and installs a crash handler that routes to a bug report screen. It then sets device
 * flags from build properties, parses app configuration, initialises ThemeManager and starts the
 * local resource service, in that order.
 */
package com.dorlanex.handyNote.resource;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.dorlanex.core.exception.BugReportActivity;
import com.dorlanex.core.option.BooleanOption;
import com.dorlanex.core.option.LongOption;
import com.dorlanex.core.option.StringOption;
import com.dorlanex.core.util.AppHelper;
import com.dorlanex.core.util.StringUtils;
import com.dorlanex.handyNote.HandyNoteGlobal;
import com.dorlanex.handyNote.resource.themeManage.ThemeManager;

public class ResourceApplication extends Application {
	/**
	 * Starts as an empty AppBean but setAppBean can replace it, even with null, which the
	 * supported-app getters and isCkeckLicense tolerate.
	 */
	private AppBean mAppBean;
	private String checkLicensePackageName;
	/**
	 * Set once in onCreate; the two flags never both become true because the manufacturer is read
	 * only when the device check fails.
	 */
	private boolean bKindleFire;
	private boolean bSamsung;
	public static final byte SALTS[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	public static final long checkLicense_count = 50L;
	/**
	 * 604800000 ms is 7 days (7 × 86,400,000).
	 */
	public static final long checkLicense_timeout = 604800000L;
	/**
	 * Persisted license state lives in the "system" option group; the random-bytes string uses the
	 * "license" group.
	 */
	public final BooleanOption CHECKEDLICENSE = new BooleanOption(
			"system", "checkedLicense", false);
	public final LongOption CHECKEDLICENSE_TIME = new LongOption("system",
			"checkedLicenseTime", 0L);
	public final LongOption CHECKEDLICENSE_COUNT = new LongOption(
			"system", "checkedLicenseCount", 0L);
	public final StringOption LICENSE_CHECK_RANDOM_BYTES = new StringOption(
			"license", "randomBytes", "");
	private static ResourceApplication ourApplication;

	public static ResourceApplication Instance() {
		return ourApplication;
	}

	/**
	 * Assigning the singleton here makes Instance() usable even before onCreate runs.
	 */
	public ResourceApplication() {
		this.mAppBean = new AppBean();
		this.checkLicensePackageName = "google";
		this.bKindleFire = false;
		ResourceApplication.ourApplication = this;
	}

	public void setAppBean(final AppBean bean) {
		this.mAppBean = bean;
	}

	public AppBean getAppBean() {
		return this.mAppBean;
	}

	/**
	 * A single-element array holding the package name.
	 */
	public String[] getSubPaths() {
		return new String[] { this.getPackageName() };
	}

	public AppBean.SupportedApp[] getSupportedApps() {
		return (this.mAppBean != null) ? this.mAppBean.getSupportedApps()
				: null;
	}

	public AppBean.SupportedProduct[] getSupportedProducts() {
		return (this.mAppBean != null) ? this.mAppBean
				.getSupportedProducts() : null;
	}

	public boolean isInstalled(final String packageName) {
		return AppHelper.isPackageInstalled(this, packageName);
	}

	/**
	 * True if the bean asks for a license check, or if the package name contains
	 * checkLicensePackageName as a substring, even when the bean is null.
	 */
	public boolean isCkeckLicense() {
		final String packageName = this.getPackageName();
		return (this.mAppBean != null && this.mAppBean.isCheckLicense())
				|| packageName.indexOf(this.checkLicensePackageName) != -1;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ResourceApplication.ourApplication = this;
		HandyNoteGlobal.setApplication(this);
		// A crash opens the bug report in a new task, then ends the process.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				final Intent intent = new Intent(ResourceApplication.this, BugReportActivity.class);
				intent.putExtra(BugReportActivity.STACKTRACE, Log.getStackTraceString(ex));
				// Android requires the new-task flag when an activity is started from a
				// non-activity context such as the Application.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				Process.killProcess(Process.myPid());
			}
		});
		final String device = AppHelper
				.getBuildProproperties("ro.product.device");
		// When the device matches, the manufacturer property is never read, so bSamsung stays
		// false.
		if (device != null && device.equalsIgnoreCase("blaze")) {
			this.bKindleFire = true;
		} else {
			final String manufacturer = AppHelper
					.getBuildProproperties("ro.product.manufacturer");
			if (manufacturer != null
					&& manufacturer.equalsIgnoreCase("samsung")) {
				this.bSamsung = true;
			}
		}
		// Runs after the singleton is registered and the device flags are set.
		AppParse.parse(this);
		ThemeManager.getInstance().onCreate();
		this.startService();
	}

	public boolean isKindleFire() {
		return this.bKindleFire;
	}

	public boolean isSamsung() {
		return this.bSamsung;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Clears the singleton so Instance() returns null afterwards.
		ResourceApplication.ourApplication = null;
	}

	public void startService() {
		try {
			final Intent serviceIntent = new Intent();
			// The service is named by a string class name, and any exception from starting it is
			// only printed.
			serviceIntent.setClassName(this,
					"com.dorlanex.handyNote.resource.LocalResourceService");
			this.startService(serviceIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startService(final String action) {
		try {
			final Intent serviceIntent = new Intent();
			serviceIntent.setClassName(this,
					"com.dorlanex.handyNote.resource.LocalResourceService");
			// When StringUtils.isNull rejects the action, the intent is the same as the one built
			// by startService().
			if (!StringUtils.isNull(action)) {
				serviceIntent.putExtra("action", action);
			}
			this.startService(serviceIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] getLicenseCheckRandomBytes() {
		// Returns the shared static array itself, so any write by a caller affects every later
		// call.
		return ResourceApplication.SALTS;
	}
}
