/*
 * Feeds every touch event to a scale detector and then a gesture detector, and claims the event.
 * Both detectors are built in each constructor with this view as their listener. Long and shown
 * presses do nothing here; confirmed single taps and double-tap events are left unhandled.
 */
package com.dorlanex.note.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A view that feeds its touch events to a gesture detector, double taps included, and a scale
 * detector, with itself as their listener.
 */
public abstract class BaseView extends View implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
	private GestureDetector mGestureDetector;
	private ScaleGestureDetector mScaleGestureDetector;

	public BaseView(Context context) {
		super(context);
		initDetectors(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDetectors(context);
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDetectors(context);
	}

	/**
	 * Every constructor calls this, because onTouchEvent uses both detectors without a null check.
	 */
	private void initDetectors(Context context) {
		mGestureDetector = new GestureDetector(context, this);
		mGestureDetector.setOnDoubleTapListener(this);
		mScaleGestureDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleGestureDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// Returning true, whatever the detectors say, keeps the rest of the gesture's moves and
		// ups coming to this view.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
