package com.dorlanex.note.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** One page's bitmap for its owner view, drawn centred at its own size, zoomed and turned when scaled. */
public class NBitmap {
	private static int sWidth;
	private static int sHeight;

	private final View owner;
	private Bitmap bitmap;
	private float zoom = 1.0f;
	private float rotate = 0.0f;

	public NBitmap(View owner) {
		this.owner = owner;
	}

	/** The size the adapter is asked to fill the bitmaps at. */
	public static void setWH(int width, int height) {
		sWidth = width;
		sHeight = height;
	}

	public boolean isNull() {
		return bitmap == null;
	}

	/** Recycles the bitmap and forgets it. */
	public void clear() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		owner.postInvalidate();
	}

	public void setZoomRotate(float zoom, float rotate) {
		this.zoom = zoom;
		this.rotate = rotate;
	}

	/** The size it is shown at: its own size, times the zoom when scaled. */
	public void getSize(boolean isScaled, int width, int height, int[] size) {
		if (bitmap == null) {
			size[0] = 0;
			size[1] = 0;
			return;
		}
		float factor = isScaled ? zoom : 1.0f;
		size[0] = (int) (bitmap.getWidth() * factor);
		size[1] = (int) (bitmap.getHeight() * factor);
	}

	public void draw(Canvas canvas, int width, int height, int offsetX, int offsetY, Paint paint,
			boolean isScalStart, boolean isScaled) {
		canvas.save();
		canvas.translate(offsetX + width / 2f, offsetY + height / 2f);
		if (isScalStart || isScaled) {
			canvas.scale(zoom, zoom);
			canvas.rotate(rotate);
		}
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
		canvas.restore();
	}
}
