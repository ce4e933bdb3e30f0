package com.dorlanex.core.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {
	/**
	 * Turns the bitmap by orientation degrees and scales it down to fit width x height, keeping
	 * its aspect. Returns the same instance when nothing changes.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, int orientation) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		boolean turned = orientation % 180 != 0;
		int shownW = turned ? h : w;
		int shownH = turned ? w : h;
		float scale = Math.min(1f, Math.min((float) width / shownW, (float) height / shownH));
		if (scale >= 1f && orientation % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}
}
