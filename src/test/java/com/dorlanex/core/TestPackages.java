package com.dorlanex.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs packages in Robolectric's package manager, and the store app that opens store pages. */
public class TestPackages {
	static ShadowPackageManager pm() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/** Installs a package with a launcher activity. */
	public static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		pm().installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm().addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm().addIntentFilterForActivity(main, filter);
	}

	/** A store app that takes the pages of the google, amazon and samsung stores. */
	public static void installStore() {
		ComponentName store = new ComponentName("test.store", "test.store.Details");
		pm().addActivityIfNotPresent(store);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (String scheme : new String[] { "market", "amzn", "samsungapps" })
			filter.addDataScheme(scheme);
		pm().addIntentFilterForActivity(store, filter);
	}

	/** The data of the next activity started, or null. */
	public static Uri nextStartedPage() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getData();
	}

	/** The package of the next activity started, or null. */
	public static String nextStartedPackage() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getPackageName();
	}
}
