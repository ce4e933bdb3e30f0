package com.dorlanex.core.resources;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dorlanex.core.util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the installed packages of a product. A package belongs to product P when it starts with
 * "com.dorlanex." and its next-to-last dotted segment, less a leading "resourcePackage", is P.
 */
public class ProductManager {
	public static final String[] APPSTORES = { "google", "amazon", "samsung" };
	/** A product's name to the product name of its free edition. */
	public static final Map<String, String> FREE_PRODUCT_MAP = new HashMap<String, String>();

	private static final String PACKAGE_PREFIX = "com.dorlanex.";
	private static final String RESOURCE_PACKAGE = "resourcePackage";
	private static final String RESOURCE_PACKAGE_PREFIX = "com.dorlanex.handyNote.resourcePackage";

	private static String getProductName(String packageName) {
		if (packageName == null || !packageName.startsWith(PACKAGE_PREFIX))
			return null;
		String[] parts = packageName.split("\\.");
		String product = parts[parts.length - 2];
		return product.startsWith(RESOURCE_PACKAGE) ? product.substring(RESOURCE_PACKAGE.length()) : product;
	}

	/** The product's installed packages whose versionCode is at least the given one. */
	@SuppressWarnings("deprecation")
	public static String[] getInstalledPackageNames(Context context, String product, int versionCode) {
		List<String> names = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (product.equals(getProductName(info.packageName)) && info.versionCode >= versionCode)
				names.add(info.packageName);
		}
		return names.toArray(new String[0]);
	}

	/** The product's first installed package of any version, or null. */
	public static String getInstalledPackageName(Context context, String product) {
		String[] names = getInstalledPackageNames(context, product, 0);
		return names.length > 0 ? names[0] : null;
	}

	/**
	 * {store, package}: a store other than google switches to google when Google Play is
	 * installed; the package is the paid product's in that store.
	 */
	public static String[] getSuggestedStoreAndPackageName(Context context, String appStore, String product) {
		String store = appStore;
		if (!"google".equalsIgnoreCase(appStore) && AppHelper.isHasGooglePlay(context))
			store = "google";
		return new String[] { store, RESOURCE_PACKAGE_PREFIX + product + "." + store };
	}

	/** Starts the package's launch intent in a new task; nothing when it has none. */
	public static void openProduct(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
