/*
 * Grid cell view that shows one page thumbnail with its page number and highlights the cell whose
 * position matches the current AbsGalleryActivity position. Callers bind a cell with init or
 * refresh; both store the position, choose the background and fill in the number label. setBitmap
 * fills in the image.
 */
package com.dorlanex.note.reader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlanex.core.readlib.R;

public class GalleryPageItemPreviewView extends RelativeLayout {

	public static final String TAG = "GalleryPageItemPreviewView";
	private TextView mPageNum;
	
	public int w, h;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public GalleryPageItemPreviewView(Context context) {
		super(context);
	}

	public GalleryPageItemPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryPageItemPreviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	int position;

	public void init(int position) {
		this.position = position;
		setBackgroundResource();
		mPageNum = (TextView) this.findViewById(R.id.pageNum);
		if (mPageNum != null)
			mPageNum.setText(position + "");
	}
	
	public boolean isSelected(){
		// This replaces View.isSelected with the position match. With no live gallery activity, no
		// cell counts as selected, so every cell gets the normal background.
		if(AbsGalleryActivity.instance != null)
			return AbsGalleryActivity.instance.getCurrPosition() == this.position;
		return false;
	}
	
	public void setBackgroundResource(){
		if(isSelected())
			setBackgroundResource(R.drawable.gallery_item_bg_hover);
		else
			setBackgroundResource(R.drawable.gallery_item_bg_normal);
	}

	public void setBitmap(Drawable imageDrawable) {
		// A null drawable leaves the current image unchanged.
		if(imageDrawable != null){
			ImageView mImageView = (ImageView) this.findViewById(R.id.GridViewImage);
			if (mImageView != null)
				mImageView.setImageDrawable(imageDrawable);
		}
	}

	public void refresh(int position) {
		this.position = position;
		setBackgroundResource();
		// Unlike init, refresh also styles the number label red at size 14, and it looks up the
		// label again on every call.
		mPageNum = (TextView) this.findViewById(R.id.pageNum);
		if (mPageNum != null){
			mPageNum.setText(this.position + "");
			mPageNum.setTextColor(Color.RED);
			mPageNum.setTextSize(14);
		}
	}
}
