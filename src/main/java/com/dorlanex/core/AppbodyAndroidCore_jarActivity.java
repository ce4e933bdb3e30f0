/*
 * Activity whose only behaviour is handing creation to the platform Activity; it sets no content
 * view.
 */
package com.dorlanex.core;

import android.app.Activity;
import android.os.Bundle;

public class AppbodyAndroidCore_jarActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
		
}
