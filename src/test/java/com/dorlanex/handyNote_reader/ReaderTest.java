/*
 * Checks the reader helpers through Robolectric's shadow application. Intents launched by ConstVar
 * are taken from the started-activity queue and parsed back with QueryParam. File name helpers are
 * tried on edge paths. ShotScreenUtil and TemporaryStoreConstante write bitmaps under the external
 * storage handyNote folder, and extractions are read back from the recorded broadcasts.
 */
package com.dorlanex.handyNote_reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dorlanex.core.GlobalConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The helpers that add no NEW_TASK flag need an Activity. */
	private static Activity activity() {
		// Built through setup so it is resumed; each call returns a new activity.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent nextStarted() {
		// getNextStartedActivity removes the intent it returns, so successive calls walk the
		// launches in order.
		return shadowOf(app).getNextStartedActivity();
	}

	private static Bitmap page() {
		// A fresh 8x8 bitmap each call, because some saves recycle the bitmap they are given.
		return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void constVarBuildsTheIntentsThatQueryParamReads() {
		ConstVar.openImagePage(activity(), "p1");
		Intent image = nextStarted();
		assertEquals(GlobalConst.NOTE_EXTERNAL_COMPONENT, image.getComponent());
		assertEquals(ConstVar.PAGE_ACTION_OPEN_PAGE, image.getAction());
		// No orientation is passed here, and the extra comes out as -1.
		assertEquals(-1, image.getIntExtra(ConstVar.PARAM_Orientation, 0));
		QueryParam param = new QueryParam(image);
		assertTrue(param.isFromReader());
		assertEquals("p1", param.getPageId());
		assertFalse(param.isNewPage());

		ConstVar.openBookReader(activity(), "file:///books/a.txt", 5L, "3");
		Intent book = nextStarted();
		assertEquals(Intent.ACTION_VIEW, book.getAction());
		assertEquals("file:///books/a.txt", book.getDataString());
		assertEquals(5L, book.getSerializableExtra(ConstVar.NOTE_ID));

		ConstVar.openNoteHome(app);
		Intent home = nextStarted();
		assertEquals(GlobalConst.SHELF_COMPONENT, home.getComponent());
		// Masked because other flags may be set; a launch from the application context must carry
		// NEW_TASK.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		ConstVar.editImagePage(app, "f.png", 90, 1, "pkg", "cls");
		Intent add = nextStarted();
		// Exact equality here: NEW_TASK is the only flag on this intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, add.getFlags());
		assertEquals(ConstVar.PAGE_ACTION_ADDIMAGE, add.getStringExtra(ConstVar.PAGE_ACTION));
		assertEquals(ConstVar.PAGE_TYPE_SCREENCAPTURE, add.getStringExtra(ConstVar.PAGE_TYPE));
		assertEquals("cls", add.getStringExtra(ConstVar.SOURCE_CLASS_NAME));
		// The three-argument overload asks for an edit instead of adding an image.
		ConstVar.editImagePage(app, "f.png", 90);
		assertEquals(ConstVar.PAGE_ACTION_EDIT, nextStarted().getStringExtra(ConstVar.PAGE_ACTION));
	}

	@Test
	public void fileNameHelpersStripOnlyTheLastExtension() {
		// The folder and the last dot segment are dropped, so "a.b.txt" becomes "a.b". A name that
		// only starts with a dot, like ".nomedia", is kept whole.
		assertEquals("a.b", ConstVar.getFileNameByPath("/sdcard/books/a.b.txt"));
		assertEquals(".nomedia", ConstVar.getFileNameByPath("/sdcard/.nomedia"));
		assertEquals("book", ConstVar.getFileNameByPath("book.epub"));
		assertNull(ConstVar.getFileNameByPath(null));
		// getFileName keeps folders and cuts at the last dot, even when that dot sits in a folder
		// name, so "v1.2/page" becomes "v1".
		assertEquals("v1", ConstVar.getFileName("v1.2/page"));
		assertEquals("dir/page", ConstVar.getFileName("dir/page.png"));
	}

	@Test
	public void queryParamConsumesTheAddedImageAndKnowsNewPages() {
		// The action is upper-cased, and isNewPage still matches it.
		Intent intent = new Intent(ConstVar.PAGE_ACTION_NEW_SINGLE_PAGE_DOC.toUpperCase())
				.putExtra(ConstVar.PAGE_FILE_ADDIMAGE, "img.png");
		QueryParam param = new QueryParam(intent);
		assertTrue(param.isNewPage());
		assertEquals("img.png", param.addImg());
		// addImg hands the name out once, then returns null.
		assertNull(param.addImg());
		// A null intent yields false and null answers instead of throwing.
		QueryParam none = new QueryParam(null);
		assertFalse(none.isFromReader());
		assertFalse(none.isNewPage());
		assertNull(none.getPageId());
	}

	@Test
	public void shotScreenUtilSavesUnderItsFolders() {
		String root = Environment.getExternalStorageDirectory() + "/handyNote/";
		Bitmap shot = page();
		assertEquals(root + "shotscreen/a.png", ShotScreenUtil.saveShotScreenBitmap("a.png", shot, Bitmap.CompressFormat.PNG, false));
		assertTrue(new File(root + "shotscreen/a.png").isFile());
		// The last argument false leaves the bitmap usable; true recycles it after saving.
		assertFalse(shot.isRecycled());
		assertEquals(root + "reader_snapshot/b.png", ShotScreenUtil.saveReaderSnapShot("b.png", shot, Bitmap.CompressFormat.PNG, true));
		assertTrue(new File(root + "reader_snapshot/b.png").isFile());
		assertTrue(shot.isRecycled());
		// A null bitmap saves nothing and returns null.
		assertNull(ShotScreenUtil.saveShotScreenBitmap("c.png", null, Bitmap.CompressFormat.PNG, false));
		// A file that can't be written, here a folder in its place, gives no path.
		for (String folder : new String[] { "shotscreen/d.png", "reader_snapshot/d.png" })
			new File(root + folder).mkdirs();
		assertNull(ShotScreenUtil.saveShotScreenBitmap("d.png", page(), Bitmap.CompressFormat.PNG, false));
		assertNull(ShotScreenUtil.saveReaderSnapShot("d.png", page(), Bitmap.CompressFormat.PNG, false));
	}

	@Test
	public void extractionsAreBroadcastWithTheirSavedFile() throws Exception {
		ExtractObj obj = new ExtractObj();
		// A null string argument sends no broadcast.
		TemporaryStoreConstante.extractImg(app, obj, (String) null);
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

		Bitmap clip = page();
		TemporaryStoreConstante.extractImg(app, obj, clip);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The image broadcast is sent later, so poll every 20 ms for up to about four seconds.
		for (int i = 0; i < 200 && sent.isEmpty(); i++) {
			Thread.sleep(20);
			sent = shadowOf(app).getBroadcastIntents();
		}
		Intent img = sent.get(0);
		assertEquals(TemporaryStoreConstante.ACTION_EXTRACT_IMG, img.getAction());
		String file = img.getStringExtra(TemporaryStoreConstante.EXTRACT_PARAM_BITMAP_FILE);
		assertTrue(file.startsWith(Environment.getExternalStorageDirectory() + "/handyNote/clip/"));
		assertTrue(new File(file).isFile());
		assertTrue(clip.isRecycled());
		assertTrue(img.getSerializableExtra(TemporaryStoreConstante.EXTRACT_PARAM_OBJ) instanceof ExtractObj);
		// A folder named d.png inside the clip folder blocks that write, so saveClipBitmap returns
		// null.
		assertTrue(new File(new File(file).getParent(), "d.png").mkdir());
		assertNull(TemporaryStoreConstante.saveClipBitmap("d.png", page(), Bitmap.CompressFormat.PNG, false));

		TemporaryStoreConstante.extractTxt(app, obj, page());
		TemporaryStoreConstante.extractNotify(app);
		// Read without polling, so the text and notify broadcasts are already recorded when those
		// calls return, behind the image one at index 0.
		sent = shadowOf(app).getBroadcastIntents();
		assertEquals(TemporaryStoreConstante.ACTION_EXTRACT_TXT, sent.get(1).getAction());
		assertEquals(TemporaryStoreConstante.ACTION_EXTRACT_NOTIFY, sent.get(2).getAction());
		// Type 3 comes back as its number in text.
		assertEquals("3", TemporaryStoreConstante.getTempTypeName(app, 3));

		TemporaryStoreConstante.openExtractList(activity());
		assertEquals(ConstVar.NOTE_EXTRACT_COMPONENT, nextStarted().getComponent());
	}
}
