/*
 * Drives a GlideView that an activity feeds through its adapter callbacks, and prints the selected
 * page after each step. The steps are the first layout, goNext(), a stylus button press, starting
 * the slideshow and stopping it. Adapter callbacks record state in fields of the activity: the
 * zoom state, the last clicked width and the last shown position. onClick reads the zoom state to
 * toggle zoom. The main looper is stepped by hand between steps, because effects run as queued
 * tasks. The test ends by saving the window as target/gallery.png.
 */
package com.dorlanex.note.reader;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.dorlanex.core.readlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The gallery's example: a caller's gallery activity feeds three pages to the gallery, which goes
 * to the next page by goNext() and by a pen button, plays the slideshow and stops it. It prints
 * the page shown after each step and writes target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryExample {

	/** A caller's gallery: three pages in three colours; a double tap zooms. */
	public static class PagesActivity extends AbsGalleryActivity implements GlideView.ImageAdapter {
		/**
		 * Page colours indexed by mID. getCount() returns this array's length, so valid ids are 0
		 * to 2.
		 */
		static final int[] PAGES = { Color.rgb(0xc6, 0x28, 0x28), Color.rgb(0x2e, 0x7d, 0x32), Color.rgb(0x15, 0x65, 0xc0) };
		GlideView glideView;
		/**
		 * Holds the last zoom state reported through onScaledEnd, which onClick flips to choose
		 * zoom in or out.
		 */
		boolean scaled;
		int clickedWidth;
		/**
		 * Updated by selectShowID.
		 */
		int shownPosition;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must hold a GlideView with id glideview, and the cast fails otherwise.
			setContentView(R.layout.gallery);
			glideView = (GlideView) findViewById(R.id.glideview);
			// From here on, the view pulls pages and reports events through this activity's
			// adapter methods.
			glideView.setImageAdapter(this);
		}

		@Override
		public void startGallery() {
			// isPlayMode is inherited from AbsGalleryActivity and is set before the animation
			// starts.
			isPlayMode = true;
			glideView.startAnimate();
		}

		@Override
		public void stopGallery() {
			isPlayMode = false;
			glideView.stopAnimate();
		}

		@Override
		public int getCurrPosition() {
			// The position comes from the view rather than shownPosition.
			return glideView.getSelectID();
		}

		@Override
		public void showBnt(boolean show) {
		}

		@Override
		public void getBitmap(NBitmap bitmap, int mID, int width, int height) {
			// Each page is a square half as wide as the requested width. A width of 480 gives a
			// 240 by 240 page in the page's colour, and the requested height is ignored.
			Bitmap page = Bitmap.createBitmap(width / 2, width / 2, Bitmap.Config.ARGB_8888);
			page.eraseColor(PAGES[mID]);
			bitmap.setBitmap(page);
		}

		@Override
		public void getBitmapInf(int mID) {
		}

		@Override
		public void selectShowID(int selectID, int All) {
			shownPosition = selectID;
		}

		@Override
		public void onButtonInit(boolean left, boolean right) {
		}

		@Override
		public void onGlideStart() {
		}

		@Override
		public void onGlideEnd(boolean left, boolean right) {
		}

		@Override
		public void onDeletePre(int selectID) {
		}

		@Override
		public void onScaledStart(boolean isScaled) {
		}

		@Override
		public void onScaledEnd(boolean isScaled) {
			scaled = isScaled;
		}

		@Override
		public boolean onClick(View view, MotionEvent e, int selectID, int x, int y, int w, int h) {
			// A double tap zooms in, and the next one back out.
			clickedWidth = w;
			// Asks for the opposite of the last zoom state that onScaledEnd reported, so taps
			// alternate between zooming in and out.
			glideView.scale(!scaled);
			return true;
		}

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public Paint getPaint() {
			return null;
		}

		@Override
		public String firstPicture() {
			return null;
		}

		@Override
		public String lastPicture() {
			return null;
		}
	}

	@Test
	public void run() throws Exception {
		// The activity's layout and the GlideView exist once setup() returns.
		PagesActivity activity = Robolectric.buildActivity(PagesActivity.class).setup().visible().get();
		GlideView glide = activity.glideView;
		// Lets layout and the first page load finish so that getSelectID() reports the initial
		// page.
		idle();
		System.out.println("shown: page " + glide.getSelectID());
		glide.goNext();
		idle();
		System.out.println("after goNext(): page " + glide.getSelectID());
		long now = SystemClock.uptimeMillis();
		// Builds one stylus pointer with BUTTON_STYLUS_PRIMARY pressed and source SOURCE_STYLUS.
		// It is sent through the GlideView's parent, which routes generic motion events down to
		// its children.
		MotionEvent pen = MotionEvent.obtain(now, now, MotionEvent.ACTION_BUTTON_PRESS, 1,
				new MotionEvent.PointerProperties[] { stylus() }, new MotionEvent.PointerCoords[] { new MotionEvent.PointerCoords() },
				0, MotionEvent.BUTTON_STYLUS_PRIMARY, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0);
		((View) glide.getParent()).dispatchGenericMotionEvent(pen);
		idle();
		System.out.println("after the pen button: page " + glide.getSelectID());
		activity.startGallery();
		// One task at a time: an idle() would let each effect end and the next begin.
		for (int i = 0; i < 10 && glide.getAnimation() == null; i++) {
			// Each pass runs a single queued task, and the loop stops at the first task that
			// attaches an animation or after ten tasks.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// Read while the animation is still attached, before any further looper work can end it.
		System.out.println("slideshow playing: " + glide.isAnimateMode() + ", animation "
				+ glide.getAnimation().getClass().getSimpleName() + ", page " + glide.getSelectID());
		activity.stopGallery();
		idle();
		// The negation prints true when the view has left animate mode.
		System.out.println("slideshow stopped: " + !glide.isAnimateMode() + ", page " + glide.getSelectID());
		View decor = activity.getWindow().getDecorView();
		// Same capture as the launch example: decor size, NATIVE drawing and a PNG at quality 100
		// under target.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("target/gallery.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static MotionEvent.PointerProperties stylus() {
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		// The stylus tool type marks the pointer as a pen, which goes with the stylus source and
		// button in the event.
		properties.toolType = MotionEvent.TOOL_TYPE_STYLUS;
		return properties;
	}

	private static void idle() {
		// Runs every task due now on the main looper, including tasks posted by earlier ones.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
