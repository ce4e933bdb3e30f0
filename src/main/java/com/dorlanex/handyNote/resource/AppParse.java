/*
 * Reads this package's manifest meta-data and copies the store name and the product list into the
 * application's bean. Each comma item becomes a SupportedProduct.
 */
package com.dorlanex.handyNote.resource;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Fills the app's AppBean from the manifest's application meta-data: "appStore" and
 * "supportedProducts" (comma-separated "name:versionCode:disabled" items).
 */
public class AppParse {
	public static void parse(ResourceApplication app) {
		AppBean bean = app.getAppBean();
		try {
			ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			// With no meta-data, the bean keeps whatever values it already had.
			if (meta == null)
				return;
			// A missing key stores null.
			bean.setAppStore(meta.getString("appStore"));
			String products = meta.getString("supportedProducts");
			if (products != null) {
				// "a:3:false, b:5:true" splits into two items, and trim() removes the space before
				// "b:5:true".
				String[] items = products.split(",");
				AppBean.SupportedProduct[] supported = new AppBean.SupportedProduct[items.length];
				for (int i = 0; i < items.length; i++)
					supported[i] = bean.new SupportedProduct(items[i].trim());
				bean.setSupportedProducts(supported);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Not finding its own package is only printed, and the bean stays as it was.
			e.printStackTrace();
		}
	}
}
