/*
 * Runs the gallery example activity and drives its GlideView with direct calls, synthetic touches,
 * a stylus button event and the main looper. The tests cover paging with wrap-around, fling
 * direction, double-tap sizing, slideshow effects and timing, hover routing in GalleryContainer,
 * the page preview item, saved state and the static instance. Most steps idle the main looper so
 * queued main-thread work has run before each assertion.
 */
package com.dorlanex.note.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlanex.core.readlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import name.vbraun.lib.pen.IHoverEventView;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	private ActivityController<GalleryExample.PagesActivity> controller;
	private GalleryExample.PagesActivity activity;
	private GlideView glide;

	@Before
	public void setUp() {
		// Made visible so the view is laid out with a real size, which the swipes and drawing
		// depend on.
		controller = Robolectric.buildActivity(GalleryExample.PagesActivity.class).setup().visible();
		activity = controller.get();
		glide = activity.glideView;
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MotionEvent event(int action, float x, long time) {
		// A single pointer at x and y 100, with down time 0.
		return MotionEvent.obtain(0, time, action, x, 100, 0);
	}

	private void swipe(float fromX, float toX) {
		// Down, a midway move and up within 20 ms make a fast horizontal swipe. From 250 to 50 it
		// moves right to left.
		long t = SystemClock.uptimeMillis();
		glide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		glide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		glide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	private void doubleTap() {
		long t = SystemClock.uptimeMillis();
		// Two 20 ms taps at one point, 100 ms apart, form a double tap.
		for (long at : new long[] { t, t + 100 }) {
			glide.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 150, 150, 0));
			glide.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 150, 150, 0));
		}
		idle();
	}

	private void penButton() {
		long t = SystemClock.uptimeMillis();
		// Sent to the glide view's parent as a button press with only the primary stylus button
		// down.
		MotionEvent.PointerProperties stylus = new MotionEvent.PointerProperties();
		stylus.toolType = MotionEvent.TOOL_TYPE_STYLUS;
		((View) glide.getParent()).dispatchGenericMotionEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_BUTTON_PRESS, 1,
				new MotionEvent.PointerProperties[] { stylus }, new MotionEvent.PointerCoords[] { new MotionEvent.PointerCoords() },
				0, MotionEvent.BUTTON_STYLUS_PRIMARY, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0));
		idle();
	}

	/** Starts the slideshow and runs a few frames of its first effect. */
	private void startSlideshow() {
		activity.startGallery();
		// Runs single tasks until an animation is attached (at most 10), then five more. The
		// effect is then under way but unfinished, which a full idle would not leave.
		for (int i = 0; i < 10 && glide.getAnimation() == null; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		for (int i = 0; i < 5; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
	}

	@Test
	public void glidesToTheNextAndPreviousPageAndWrapsAtBothEnds() {
		// With three pages, next goes 1, 2 and wraps to 0; previous from 0 wraps to 2.
		int[] next = { 1, 2, 0 };
		for (int page : next) {
			glide.goNext();
			idle();
			assertEquals(page, glide.getSelectID());
		}
		glide.goPrevious();
		idle();
		assertEquals(2, glide.getSelectID());
		assertTrue(glide.isCanGlide(false));
		assertFalse(glide.isCanGlide(true));
	}

	@Test
	public void aFlingGlidesItsWayButNotDuringTheSlideshow() {
		swipe(250, 50);
		assertEquals(1, glide.getSelectID());
		swipe(50, 250);
		assertEquals(0, glide.getSelectID());
		// With isPlayMode set, a swipe leaves the page as it is.
		activity.isPlayMode = true;
		swipe(250, 50);
		assertEquals(0, glide.getSelectID());
	}

	/** The width of the first page along the view's middle row, as drawn. */
	private int shownWidth() {
		// Draws the view into a bitmap and counts the middle-row pixels in the first page's
		// colour.
		Bitmap shot = Bitmap.createBitmap(glide.getWidth(), glide.getHeight(), Bitmap.Config.ARGB_8888);
		glide.draw(new Canvas(shot));
		int shown = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			if (shot.getPixel(x, shot.getHeight() / 2) == GalleryExample.PagesActivity.PAGES[0])
				shown++;
		}
		return shown;
	}

	/**
	 * Native graphics mode so drawing produces real pixels to count.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aDoubleTapFitsThePageToTheViewAndTheNextShowsItsOwnSize() {
		// The page's own width is half the view width; fitted is the shorter side. For a 480×800
		// view that is 240 and 480.
		int own = glide.getWidth() / 2;
		int fitted = Math.min(glide.getWidth(), glide.getHeight());
		assertEquals(own, shownWidth());
		doubleTap();
		assertTrue(activity.scaled);
		// clickedWidth holds the width shown before the tap.
		assertEquals(own, activity.clickedWidth);
		assertEquals(fitted, shownWidth());
		doubleTap();
		assertFalse(activity.scaled);
		assertEquals(fitted, activity.clickedWidth);
		assertEquals(own, shownWidth());
	}

	@Test
	public void theSlideshowPlaysAnAnimationAndStopsOnTheNextPage() {
		startSlideshow();
		assertTrue(glide.isAnimateMode());
		assertTrue(AbsGalleryActivity.isPlay());
		assertNotNull(glide.getAnimation());
		activity.stopGallery();
		assertFalse(glide.isAnimateMode());
		// Stopping mid-effect leaves page 1 selected and the activity's shownPosition at 2.
		assertEquals(1, glide.getSelectID());
		assertEquals(2, activity.shownPosition);
		// The effect that was playing is cancelled, so its end moves nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, glide.getSelectID());
		assertEquals(2, activity.shownPosition);
	}

	@Test
	public void theSlideshowWaitsASecondAfterAnEffectWithoutHoldingTheUiThread() {
		startSlideshow();
		// Runs tasks until the effect's animation is cleared, at most 1000. The page is still 0
		// and changes only after a further second of looper time, so the pause is a posted delay
		// rather than a block.
		for (int i = 0; i < 1000 && glide.getAnimation() != null; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(0, glide.getSelectID());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, glide.getSelectID());
		assertTrue(glide.isAnimateMode());
	}

	@Test
	public void thePenButtonStopsTheSlideshowOrElseGoesNext() {
		// Outside the slideshow, the primary button goes to the next page; during it, the button
		// stops play.
		penButton();
		assertEquals(1, glide.getSelectID());
		startSlideshow();
		penButton();
		assertFalse(activity.isPlayMode);
		assertFalse(glide.isAnimateMode());
	}

	/**
	 * Counts each hover call; it claims interception but does not consume the event.
	 */
	static class HoverChild extends View implements IHoverEventView {
		int events;

		HoverChild(android.content.Context context) {
			super(context);
		}

		@Override
		public boolean isInterceptHoverEvent(MotionEvent event) {
			events++;
			return true;
		}

		@Override
		public boolean onHoverEvent(MotionEvent event) {
			events++;
			return false;
		}
	}

	@Test
	public void hoverEventsGoToTheHoverChild() {
		GalleryContainer container = new GalleryContainer(activity);
		// A plain view is added first, so the container must find the hover child rather than take
		// the first child.
		container.addView(new View(activity));
		HoverChild child = new HoverChild(activity);
		container.addView(child);
		MotionEvent hover = event(MotionEvent.ACTION_HOVER_MOVE, 10, 0);
		assertTrue(container.onInterceptHoverEvent(hover));
		assertFalse(container.onHoverEvent(hover));
		// Intercepting and handling each reached the child once.
		assertEquals(2, child.events);
		assertSame(child, container.getHoverEventChildView());
	}

	@Test
	public void previewItemMarksTheCurrentPageAndShowsItsNumber() {
		GalleryPageItemPreviewView item = (GalleryPageItemPreviewView) LayoutInflater.from(activity)
				.inflate(R.layout.gallery_page_item_preview, null);
		// init(0) gives the hover background. refresh(2) switches to the normal one and paints the
		// number red.
		item.init(0);
		assertEquals(R.drawable.gallery_item_bg_hover, shadowOf(item.getBackground()).getCreatedFromResId());
		TextView number = item.findViewById(R.id.pageNum);
		assertEquals("0", number.getText().toString());
		item.refresh(2);
		assertEquals(R.drawable.gallery_item_bg_normal, shadowOf(item.getBackground()).getCreatedFromResId());
		assertEquals("2", number.getText().toString());
		assertEquals(Color.RED, number.getCurrentTextColor());
	}

	@Test
	public void savedStateRestoresTheSelectedPage() {
		glide.goNext();
		idle();
		Parcel parcel = Parcel.obtain();
		// Written to a parcel and rewound before reading; a new view restored from it selects page
		// 1.
		glide.onSaveInstanceState().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		GlideView restored = new GlideView(activity);
		restored.onRestoreInstanceState(GlideView.SavedState.CREATOR.createFromParcel(parcel));
		assertEquals(1, restored.getSelectID());
	}

	@Test
	public void theInstanceIsTheLatestGalleryUntilItIsDestroyed() {
		assertSame(activity, AbsGalleryActivity.instance);
		ActivityController<GalleryExample.PagesActivity> second = Robolectric
				.buildActivity(GalleryExample.PagesActivity.class).setup();
		// The second activity replaced the instance when it was created, and destroying the first
		// leaves it. Destroying the second clears the instance and stops play.
		controller.pause().stop().destroy();
		assertSame(second.get(), AbsGalleryActivity.instance);
		second.pause().stop().destroy();
		assertNull(AbsGalleryActivity.instance);
		assertFalse(AbsGalleryActivity.isPlay());
	}
}
