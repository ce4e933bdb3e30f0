/*
 * Abstract gallery activity that stores its latest created or resumed instance in a static field,
 * so views can check play mode and call the gallery methods without holding an activity reference.
 */
package com.dorlanex.note.reader;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsGalleryActivity extends Activity {

	public static AbsGalleryActivity instance = null;
	
	public Boolean isPlayMode = false;
	
	public abstract void startGallery();
	
	public abstract void stopGallery();
	
	public abstract int getCurrPosition();
	
	public abstract void showBnt(boolean show);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
	
	@Override
	public void onResume() {
		instance = this;
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared reference only when no newer instance has replaced this one.
		if(instance != null && this == instance)
			instance = null;
	}
	
	public static boolean isPlay(){
		return instance == null ? false : instance.isPlayMode;
	}
}
