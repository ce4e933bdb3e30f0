/*
 * Receives key broadcasts and hands them to KeyManager: an activation action marks the listed
 * packages as activated, while a license action stores its value, parsed as a boolean, as the
 * license-try flag.
 */
package com.dorlanex.key;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KeyReceiver extends BroadcastReceiver {
	public static final String TAG = "KeyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getStringExtra(KeyManager.PARAM_KEY_ACTION);
		String packageNames = intent.getStringExtra(KeyManager.PARAM_KEY_ACTIVITION_PACKAGES);
		Log.d(TAG, "KeyReceiver:action=" + action + ";packageNames=" + packageNames);
		// Both action and package list must be present, and actions match ignoring case.
		if (action != null && packageNames != null) {
			if (action.equalsIgnoreCase(KeyManager.PARAM_ACTIVITION_ACTION)) {
				KeyManager.getInstance(context).activitApp(packageNames);
			} else if (action.equalsIgnoreCase(KeyManager.PARAM_LICENSE_ACTION)) {
				String licenseValue = intent.getStringExtra(KeyManager.PARAM_KEY_LICENSE_VALUE);
				if (licenseValue != null) {
					Log.d(TAG, "KeyReceiver:lV=" + licenseValue);
					try {
						// parseBoolean gives true only for "true" in any case, so any other text
						// clears the license flag.
						boolean reTry = Boolean.parseBoolean(licenseValue);
						KeyManager.getInstance(context).tryLicense(packageNames, reTry);
					} catch (Exception e) {
					}
				}
			}
		}
	}

}
