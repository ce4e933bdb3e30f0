/*
 * Layout that passes stylus hover events to its first child implementing IHoverEventView and turns
 * hardware button presses into gallery actions on the current AbsGalleryActivity. Construction
 * registers it with the pen Hardware singleton, and inflation looks up the GlideView child used to
 * advance pages. The hover child is searched for once and then cached.
 */
package com.dorlanex.note.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlanex.core.readlib.R;

import name.vbraun.lib.pen.Hardware;
import name.vbraun.lib.pen.HardwareButtonListener;
import name.vbraun.lib.pen.IHoverEventView;

public class GalleryContainer extends RelativeLayout implements HardwareButtonListener {

	public GalleryContainer(Context context) {
		super(context);
		init();
	}

	public GalleryContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GalleryContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		Hardware hw = Hardware.getInstance(getContext());
        hw.addViewHack(this, this);
	}
	
	GlideView mGlideView = null;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mGlideView = (GlideView) findViewById(R.id.glideview);
	}
	
	IHoverEventView mIHoverEventView = null;
	boolean bInit = false;
	
	public IHoverEventView getHoverEventChildView(){
		// The search runs only once. If no child matches, the null result is cached and children
		// added later are never checked.
		if(!bInit){
			final int count = getChildCount();
	        for (int i = 0; i < count; i++) {
	            final View child = getChildAt(i);
	            if(child instanceof IHoverEventView){
	            	this.mIHoverEventView = (IHoverEventView) child;
	            	break;
	            }
	        }
	        
	        bInit = true;
		}
		return mIHoverEventView;
	}
	
	public boolean onInterceptHoverEvent(MotionEvent ev){
		if(getHoverEventChildView() != null){
			IHoverEventView mIHoverEventView = getHoverEventChildView();
        	// Intercepts when the child asks to, and otherwise falls back to the normal
        	// RelativeLayout interception.
        	return mIHoverEventView.isInterceptHoverEvent(ev) ? true : super.onInterceptHoverEvent(ev);
        }
		return super.onInterceptHoverEvent(ev);
	}
	
	public boolean onHoverEvent(MotionEvent ev){
		if(getHoverEventChildView() != null){
			IHoverEventView mIHoverEventView = getHoverEventChildView();
        	return mIHoverEventView.onHoverEvent(ev);
        }
		return super.onHoverEvent(ev);
	}
	
	@Override
	public void onHardwareButtonListener(Type button) {
		if(AbsGalleryActivity.instance != null){
			// A button press during playback stops it. Otherwise the press shows the buttons and
			// advances one page, but only if inflation found the GlideView.
			if(AbsGalleryActivity.instance.isPlayMode){
				AbsGalleryActivity.instance.stopGallery();
			}
			else{
				if(mGlideView != null) {
					AbsGalleryActivity.instance.showBnt(true);
					mGlideView.goNext();
				}
			}
		}
	}
}
