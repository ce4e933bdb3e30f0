/*
 * Checks that theme zip assets unpack into folders on disk, with each unpack's boolean result
 * collected in the shared results list. One test unpacks into a single folder three times in a
 * row: the second call clears old files first, and the third names an asset that is absent. The
 * other test unpacks one asset into two folders and waits on a latch for both callbacks.
 */
package com.dorlanex.handyNote.resource.themeManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorlanex.core.async.ProgressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThemeZipTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Synchronized because in the second test the callbacks can arrive from worker threads. JUnit
	 * makes a new instance for each test, so the list starts empty every time.
	 */
	private final List<Boolean> results = Collections.synchronizedList(new ArrayList<Boolean>());

	/**
	 * Seeds a "bg" folder under the cache dir with an empty old.png, so a test can see whether
	 * unpacking keeps or removes existing files.
	 */
	private File folderWithOldFile() throws Exception {
		File dir = new File(app.getCacheDir(), "bg");
		dir.mkdirs();
		new File(dir, "old.png").createNewFile();
		return dir;
	}

	@Test
	public void unzipsInPlaceKeepingOrDeletingTheOldFiles() throws Exception {
		File dir = folderWithOldFile();
		// With the fifth argument false, the archive's files are added beside old.png, which is
		// left in place.
		ThemeZip.unZipResource(app, "themes/background.zip", dir.getPath(), results::add, false, 0, false, null);
		assertTrue(new File(dir, "bg_2.png").isFile());
		assertTrue(new File(dir, "old.png").exists());

		// With the fifth argument true, old.png is gone afterwards, so that flag empties the
		// folder before unpacking.
		ThemeZip.unZipResource(app, "themes/background.zip", dir.getPath(), results::add, true, 0, false, null);
		assertTrue(new File(dir, "bg_1.png").isFile());
		assertFalse(new File(dir, "old.png").exists());

		ThemeZip.unZipResource(app, "themes/none.zip", dir.getPath(), results::add, false, 0, false, null);
		// The file checks right after each call show that, with the seventh argument false, the
		// unpack completes before returning. Results therefore arrive in call order: two
		// successes, then false for the missing asset.
		assertEquals(List.of(true, true, false), results);
	}

	@Test
	public void unzipsEachFolderOnItsOwnThreadReportingProgress() throws Exception {
		File one = new File(app.getCacheDir(), "one");
		File two = new File(app.getCacheDir(), "two");
		CountDownLatch done = new CountDownLatch(2);
		List<Long> written = Collections.synchronizedList(new ArrayList<Long>());
		// An array of target folders with the seventh argument true; the callback fires once per
		// folder, hence a latch of 2.
		ThemeZip.unZipResource(app, "themes/symbol.zip", new String[] { one.getPath(), two.getPath() }, ok -> {
			results.add(ok);
			done.countDown();
		}, false, 0, true, new ProgressListener() {
			// A zero interval lets the test expect at least two progress reports across the two
			// folders.
			public long progressInterval() {
				return 0;
			}

			public void onProgress(long process, long len) {
				written.add(process);
			}
		});
		// The timed wait makes a lost callback fail the test after ten seconds instead of hanging
		// it.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(List.of(true, true), results);
		assertTrue(written.size() >= 2);
		assertTrue(new File(one, "symbol/star.png").isFile());
		assertTrue(new File(two, "symbol/star.png").isFile());
	}
}
