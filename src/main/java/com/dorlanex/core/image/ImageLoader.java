/*
 * Reads images from local files, content URIs and HTTP URLs. getImageInfo fills an ImageEntry from
 * MediaStore. computeSampleSize decodes only the bounds to choose a subsampling factor and records
 * the sizes in ImageSizes. decodeBitmap then decodes with those options, resizes through
 * BitmapUtils and, on OutOfMemoryError, raises inSampleSize and tries again. Both helpers change
 * the Options they are given: decodeStream returns no bitmap while inJustDecodeBounds is true, so
 * it must be cleared before the same options reach decodeBitmap.
 */
package com.dorlanex.core.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader {

	/**
	 * Swaps width and height unless orientation is 0 or 180, so the ratios compare the rotated
	 * image with the target. For example, 4000x3000 at orientation 90 becomes 3000x4000; against
	 * 800x600 the ratios are 3.75 and 6.67, and the result is ceil(6.67) = 7. The original size is
	 * recorded unrotated and the real size rotated.
	 */
	private static int computeSampleSize(InputStream inputStream,
			double widthScale, double heightScale, int orientation,
			ImageSizes sizes, BitmapFactory.Options options) {
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, options);
		double sourceWidth = 0.0;
		double sourceHeight = 0.0;
		if (orientation == 0 || orientation == 180) {
			sourceWidth = options.outWidth;
			sourceHeight = options.outHeight;
		} else {
			sourceWidth = options.outHeight;
			sourceHeight = options.outWidth;
		}
		if (sizes != null) {
			sizes.setOriginalSize(new StringBuilder(String
					.valueOf(options.outWidth)).append("x")
					.append(options.outHeight).toString());
			sizes.setRealSize((int) sourceWidth, (int) sourceHeight);
		}
		double widthRatio = sourceWidth / widthScale;
		double heightRatio = sourceHeight / heightScale;
		double scale = Math.max(widthRatio, heightRatio);
		return (int) Math.ceil(scale);
	}

	/**
	 * Does nothing for schemes other than content. Any exception from load is printed and
	 * swallowed, leaving the entry partly filled, and the cursor is still closed.
	 */
	public static void getImageInfo(Context context, Uri uri,
			ImageEntry imageEntry) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = MediaStore.Images.Media.query(
					context.getContentResolver(), uri, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					try {
						imageEntry.load(cursor);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				cursor.close();
			}
		}
	}

	// On OutOfMemoryError the sample size is raised and decoding is retried, at most 20 times.
	static Bitmap decodeBitmap(Context context,
			BitmapFactory.Options options, Uri uri, String scheme, int imageWidth, int imageHeight,
			int orientation, BitmapFactory.Options decodeOp, int retryCount) throws FileNotFoundException {
		if (retryCount > 20) {
			return null;
		} else {
			Bitmap tmpBitmap = null;
			// Each attempt opens a new stream, because a failed decode has already consumed the
			// previous one; FileNotFoundException propagates to the caller.
			InputStream inputStream = getImageStream(context,uri,scheme);
			try {
				tmpBitmap = BitmapFactory.decodeStream(inputStream, null,
						options);
				if (tmpBitmap != null) {
					Bitmap targetBitmap = BitmapUtils.resizeBitmap(tmpBitmap,
							imageWidth, imageHeight, orientation);
					// resizeBitmap may return the same instance, and recycling it then would free
					// the result.
					if (tmpBitmap != targetBitmap) {
						tmpBitmap.recycle();
					}
					tmpBitmap = targetBitmap;
				}
			} catch (OutOfMemoryError e) {
				// tmpBitmap is non-null here only when the error came from resizing, so the
				// decoded bitmap is freed before the retry.
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
				}
				// The caller's options are changed in place: a decode starting at 2 that fails
				// twice succeeds or fails at 4, and the caller sees 4 afterwards.
				options.inSampleSize++;
				tmpBitmap = decodeBitmap(context, options, uri, scheme, imageWidth,
						imageHeight, orientation, decodeOp, retryCount + 1);
			} finally {
				IOUtils.closeSilently(inputStream);
			}
			return tmpBitmap;
		}
		
	}
	
	static Bitmap decodeBitmap(Context context,
			BitmapFactory.Options options, ByteArrayOutputStream remote_stream, int imageWidth, int imageHeight,
			int orientation, BitmapFactory.Options decodeOp, int retryCount) throws FileNotFoundException {
		if (retryCount > 20) {
			return null;
		} else {
			Bitmap tmpBitmap = null;
			// toByteArray gives a new copy of the buffered bytes on every attempt, so retries
			// decode the same data from the start.
			ByteArrayInputStream bais = new ByteArrayInputStream(remote_stream.toByteArray());
			try {
				tmpBitmap = BitmapFactory.decodeStream(bais, null,
						options);
				if (tmpBitmap != null) {
					Bitmap targetBitmap = BitmapUtils.resizeBitmap(tmpBitmap,
							imageWidth, imageHeight, orientation);
					if (tmpBitmap != targetBitmap) {
						tmpBitmap.recycle();
					}
					tmpBitmap = targetBitmap;
				}
			} catch (OutOfMemoryError e) {
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
				}
				options.inSampleSize++;
				tmpBitmap = decodeBitmap(context, options, remote_stream, imageWidth,
						imageHeight, orientation, decodeOp, retryCount + 1);
			} finally {
				IOUtils.closeSilently(bais);
			}
			return tmpBitmap;
		}
		
	}
	
	static InputStream getImageStream(Context context,Uri uri,String scheme) throws FileNotFoundException{
		InputStream inputStream;
		// A null scheme is treated as a plain filesystem path; any other scheme goes through the
		// ContentResolver with a 16 KiB buffer.
		if (scheme == null) {
			inputStream = new FileInputStream(uri.getPath());
		} else {
			inputStream = new BufferedInputStream(
					context.getContentResolver().openInputStream(uri), 16384);
		}
		return inputStream;
	}
	
	/**
	 * Returns null after printing the error for a malformed URL or an I/O failure; the caller must
	 * close a returned stream.
	 */
	public static InputStream download(String url) {
		try {
			return new URL(url).openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns null when the download fails; the stream is closed even if creating the drawable
	 * throws.
	 */
	public static Drawable downloadFromUrl(String url) {
		InputStream is = download(url);
		if (is != null) {
			try {
				return Drawable.createFromStream(is, null);
			} finally {
				IOUtils.closeSilently(is);
			}
		}
		return null;
	}
	
	public static InputStream openRemoteInputStream(Uri uri)
			throws IOException {
		return openRemoteInputStream(uri, 0);
	}

	// Follows 301/302/303 redirects by hand, at most 20 of them.
	static InputStream openRemoteInputStream(Uri uri, int redirectCount)
			throws IOException {
		if (redirectCount > 20) {
			throw new IOException("Too many redirects: " + uri);
		}
		InputStream inputStream;
		final URL url = new URL(uri.toString());
		HttpURLConnection httpConn = (HttpURLConnection) url
				.openConnection();
		// Automatic redirects are off so that 301/302/303 are followed by recursion on the
		// Location header, resolved against this URL. httpConn is disconnected once its status
		// and headers are read.
		httpConn.setInstanceFollowRedirects(false);
		int rc = httpConn.getResponseCode();
		if (rc == HttpURLConnection.HTTP_MOVED_PERM
				|| rc == HttpURLConnection.HTTP_MOVED_TEMP
				|| rc == HttpURLConnection.HTTP_SEE_OTHER) {
			String location = httpConn.getHeaderField("Location");
			httpConn.disconnect();
			inputStream = ImageLoader
					.openRemoteInputStream(Uri.parse(new URL(url, location).toString()), redirectCount + 1);
		} else {
			httpConn.disconnect();
			// The body comes from a new request through url.openStream(), not from httpConn.
			inputStream = url.openStream();
		}
		return inputStream;
	}

	/**
	 * Collects the sizes that computeSampleSize and callers record; realsize stays -1,-1 until
	 * setRealSize runs.
	 */
	public static class ImageSizes {
		String originalSize = "0px";
		String newSize;
		String bucketSize;
		int[] realsize = new int[2];
		
		{
			realsize[0] = -1;
			realsize[1] = -1;
		}

		public void setBucketSize(String bucketSize) {
			this.bucketSize = bucketSize;
		}

		/**
		 * Upper bounds are inclusive: 200 and 400 map to "200-400px", 401 maps to "401-600px" and
		 * 1024 maps to "801-1024px".
		 */
		public void computeBucketSize(int newSize) {
			String bucketSize = "";
			if (newSize < 200) {
				bucketSize = "<200px";
			} else if (newSize < 401) {
				bucketSize = "200-400px";
			} else if (newSize < 601) {
				bucketSize = "401-600px";
			} else if (newSize < 801) {
				bucketSize = "601-800px";
			} else if (newSize < 1025) {
				bucketSize = "801-1024px";
			} else if (newSize < 2049) {
				bucketSize = "1025-2048px";
			} else {
				bucketSize = ">2048px";
			}
			setBucketSize(bucketSize);
		}

		public void setRealSize(int width, int height) {
			realsize[0] = width;
			realsize[1] = height;
		}

		/**
		 * Returns the internal array itself, so writes to it change this object.
		 */
		public int[] getRealSize() {
			return realsize;
		}
		
		public String getBucketSize() {
			return bucketSize;
		}

		public void setOriginalSize(String size) {
			originalSize = size;
		}

		public String getOriginalSize() {
			return originalSize;
		}

		public void setNewSize(String newSize) {
			this.newSize = newSize;
		}

		public String getNewSize() {
			return newSize;
		}
	}
}
