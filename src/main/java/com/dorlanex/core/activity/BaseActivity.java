/*
 * Abstract base activity with an intent slot and a subclass-defined action bar size.
 */
package com.dorlanex.core.activity;

import android.content.Intent;

public abstract class BaseActivity extends MonitoredActivity {
	public Intent currIntent = null;
	public abstract int getActionBarSize();
}
