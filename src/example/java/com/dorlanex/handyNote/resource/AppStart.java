/*
 * Finds the application and the launcher activity that the manifest declares, starts that activity
 * under Robolectric, and reports what it shows. The test waits for the main looper to go idle
 * before reading the screen. It then prints the title and every visible text, and saves the window
 * as a PNG.
 */
package com.dorlanex.handyNote.resource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric, the app's host here, creates the application that the manifest names,
 * then this launches the activity that the manifest marks MAIN/LAUNCHER, prints what its screen
 * shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		// The package manager builds this intent from the activity whose intent filter is
		// MAIN/LAUNCHER, so its component names the class to start.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity, so the test
		// fails before building anything.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		// Runs the work still queued on the main looper, such as posted callbacks, so the printed
		// texts show the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Launcher: " + launcher.getName() + " \"" + activity.getTitle() + "\"");
		print(activity.getWindow().getDecorView(), "  ");
		View decor = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size, and GraphicsMode NATIVE makes draw()
		// produce real pixels.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth first with the same indent at every depth, so all texts print flush at
	 * one level. Buttons print too, because Button is a TextView.
	 */
	private static void print(View view, String indent) {
		// isShown() is false if this view or any ancestor is not VISIBLE.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
