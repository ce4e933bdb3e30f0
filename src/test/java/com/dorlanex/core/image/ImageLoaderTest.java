/*
 * Robolectric tests for ImageLoader that use native graphics, so bitmaps are really encoded and
 * decoded. They cover size bucket labels, reading image details from a media-style provider,
 * decoding with a turn and a fit, and following a redirect served by a local HTTP server.
 * OneImageProvider returns a static cursor, which the test sets before it registers the provider.
 */
package com.dorlanex.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** A media provider whose one row has only the columns it is given. */
	public static class OneImageProvider extends ContentProvider {
		/**
		 * Static so the test can fill it before Robolectric creates the provider; query returns it
		 * for any uri and arguments.
		 */
		static MatrixCursor row;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void bucketLabelsFollowTheUpperBounds() {
		ImageLoader.ImageSizes sizes = new ImageLoader.ImageSizes();
		// Values sit on each side of every bound, and the labels show that each upper bound
		// belongs to its own bucket: 400 gives "200-400px", 1024 gives "801-1024px" and 2048 gives
		// "1025-2048px".
		int[] px = { 199, 200, 400, 600, 800, 1024, 1025, 2048, 2049 };
		String[] labels = { "<200px", "200-400px", "200-400px", "401-600px", "601-800px", "801-1024px",
				"1025-2048px", "1025-2048px", ">2048px" };
		for (int i = 0; i < px.length; i++) {
			sizes.computeBucketSize(px[i]);
			assertEquals(labels[i], sizes.getBucketSize());
		}
	}

	@Test
	public void getImageInfoLoadsAPartialRowAndKeepsTheOtherDefaults() {
		// Only four columns are supplied, and the rest of the entry is expected to keep its
		// defaults: mime type image/jpeg and size -1.
		OneImageProvider.row = new MatrixCursor(new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.TITLE, MediaStore.Images.Media.ORIENTATION,
				MediaStore.Images.Media.LATITUDE });
		OneImageProvider.row.addRow(new Object[] { 7L, "beach", 90, 1.5 });
		// The authority matches the host of the uri queried below.
		Robolectric.setupContentProvider(OneImageProvider.class, "images.test");
		ImageEntry entry = new ImageEntry();
		ImageLoader.getImageInfo(app, Uri.parse("content://images.test/7"), entry);
		assertEquals(7L, entry.getId());
		assertEquals("beach", entry.getTitle());
		assertEquals(90, entry.getOrientation());
		assertEquals("image/jpeg", entry.getMimeType());
		assertEquals(-1L, entry.getSize());
		// Latitude without longitude leaves no location.
		assertNull(entry.getLocation());
	}

	@Test
	public void decodeBitmapTurnsAndFitsTheImage() throws Exception {
		// The image is wider than it is tall, 400 by 200, so a quarter turn changes which side
		// limits the fit.
		Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		File file = new File(app.getCacheDir(), "wide.png");
		try (OutputStream out = new FileOutputStream(file)) {
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A 90 degree turn makes the image 200x400; fitting that into 100x100 is limited by the
		// height, so 400 scales to 100 and 200 to 50.
		Bitmap bitmap = ImageLoader.decodeBitmap(app, new BitmapFactory.Options(), Uri.fromFile(file), null,
				100, 100, 90, null, 0);
		assertEquals(50, bitmap.getWidth());
		assertEquals(100, bitmap.getHeight());

		// A bound larger than the image leaves it at its own width of 400, so it is never scaled
		// up.
		Bitmap small = ImageLoader.decodeBitmap(app, new BitmapFactory.Options(), Uri.fromFile(file), null,
				800, 800, 0, null, 0);
		assertEquals(400, small.getWidth());
	}

	@Test
	public void openRemoteInputStreamFollowsARedirect() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress here and
		// getLocalAddress in the handler.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/old", exchange -> {
			// The redirect points back to /new on the same server.
			exchange.getResponseHeaders().add("Location",
					"http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/new");
			// A length of -1 sends the 302 with no body.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		server.createContext("/new", exchange -> {
			byte[] body = "page".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			try (InputStream in = ImageLoader.openRemoteInputStream(Uri.parse(base + "/old"))) {
				assertEquals("page", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			// download is expected to follow the same redirect to the same body.
			try (InputStream in = ImageLoader.download(base + "/old")) {
				assertEquals("page", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} finally {
			server.stop(0);
		}
	}
}
