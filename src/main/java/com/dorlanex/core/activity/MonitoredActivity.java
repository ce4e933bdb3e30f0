/*
 * An Activity subclass that adds no members or behaviour.
 */
package com.dorlanex.core.activity;

import android.app.Activity;

public class MonitoredActivity extends Activity {
}
