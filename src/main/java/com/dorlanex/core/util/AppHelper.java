package com.dorlanex.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AppHelper {
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isHasGooglePlay(Context context) {
		return isPackageInstalled(context, "com.android.vending");
	}

	/**
	 * Opens the store's page for the package in a new task. Unknown stores use Google Play's
	 * form. Returns false when no app takes the intent.
	 */
	public static boolean goAppStore(Context context, String packageName, String appStore) {
		String uri;
		if ("amazon".equalsIgnoreCase(appStore)) {
			uri = "amzn://apps/android?p=" + packageName;
		} else if ("samsung".equalsIgnoreCase(appStore)) {
			uri = "samsungapps://ProductDetail/" + packageName;
		} else {
			uri = "market://details?id=" + packageName;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}

	/** The system property's value, or null when it can't be read. */
	public static String getBuildProproperties(String name) {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class).invoke(null, name);
		} catch (Exception e) {
			return null;
		}
	}

	/** The services that answer the action. */
	public static List<ComponentName> findServices(Context context, String action) {
		List<ComponentName> services = new ArrayList<ComponentName>();
		for (ResolveInfo info : context.getPackageManager().queryIntentServices(new Intent(action), 0)) {
			services.add(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
		}
		return services;
	}
}
