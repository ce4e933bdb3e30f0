/*
 * Robolectric tests for core helpers: GlobalConst's component setters, ProductManager's lookup of
 * installed product packages and its store choice, AppHelper's store-page intents, and ZipUtil on
 * a truncated archive. Packages and a store app are put into the shadow package manager through
 * TestPackages, and started activities are read back from the shadow application, so each check
 * sees only what the test installed or started.
 */
package com.dorlanex.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;

import com.dorlanex.core.resources.ProductManager;
import com.dorlanex.core.util.AppHelper;
import com.dorlanex.core.zip.ZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void globalConstSettersRebuildComponentsAndKeepEmptyArguments() {
		// GlobalConst holds static state shared with other tests, so the values are saved here and
		// put back in the finally block.
		String pkg = GlobalConst.HANDYNOTE_PACKAGE;
		String edit = GlobalConst.HANDYNOTE_EDIT_CLASS;
		String shelf = GlobalConst.HANDYNOTE_SHELF_CLASS;
		String provider = GlobalConst.HANDYNOTE_DOCUMENT_PROVIDER;
		try {
			// An empty package is expected to be ignored, which leaves the note component on the
			// old package.
			GlobalConst.setPackage("");
			assertEquals(pkg, GlobalConst.NOTE_COMPONENT.getPackageName());
			GlobalConst.setPackage("com.dorlanex.other");
			assertEquals(new ComponentName("com.dorlanex.other", edit), GlobalConst.NOTE_COMPONENT);
			assertEquals(new ComponentName("com.dorlanex.other", shelf), GlobalConst.SHELF_COMPONENT);
			assertEquals(GlobalConst.NOTE_COMPONENT, GlobalConst.NOTE_EXTERNAL_COMPONENT);

			// A null package and an empty shelf class are expected to keep their current values,
			// so only the external component's class changes and SHELF_COMPONENT stays as it was.
			GlobalConst.resetComponent(null, "a.Edit", "");
			assertEquals(new ComponentName("com.dorlanex.other", "a.Edit"), GlobalConst.NOTE_EXTERNAL_COMPONENT);
			assertEquals(new ComponentName("com.dorlanex.other", shelf), GlobalConst.SHELF_COMPONENT);

			// Null is expected to leave the provider unchanged, while a real value replaces it.
			GlobalConst.setDocumentProvider(null);
			assertEquals(provider, GlobalConst.HANDYNOTE_DOCUMENT_PROVIDER);
			GlobalConst.setDocumentProvider("p");
			assertEquals("p", GlobalConst.HANDYNOTE_DOCUMENT_PROVIDER);
		} finally {
			GlobalConst.resetComponent(pkg, edit, shelf);
			GlobalConst.setDocumentProvider(provider);
		}
	}

	@Test
	public void productManagerFindsAProductsPackagesByTheRuleAndVersion() {
		// The last package lies under another domain, so it is expected to be skipped despite its
		// higher version.
		TestPackages.install("com.dorlanex.handyNote.main", 1);
		TestPackages.install("com.dorlanex.handyNote.resourcePackageDiary.google", 3);
		TestPackages.install("com.dorlanex.handyNote.appPackage.photoEditor.general", 2);
		TestPackages.install("org.example.handyNote.main", 5);

		assertArrayEquals(new String[] { "com.dorlanex.handyNote.main" },
				ProductManager.getInstalledPackageNames(app, "handyNote", 1));
		assertArrayEquals(new String[] { "com.dorlanex.handyNote.resourcePackageDiary.google" },
				ProductManager.getInstalledPackageNames(app, "Diary", 3));
		// Asking for version 4 when the installed package has version 3 finds nothing.
		assertEquals(0, ProductManager.getInstalledPackageNames(app, "Diary", 4).length);
		assertEquals("com.dorlanex.handyNote.appPackage.photoEditor.general",
				ProductManager.getInstalledPackageName(app, "photoEditor"));
		// Passing the resourcePackage segment itself as the name gives null, unlike photoEditor,
		// which is found by its appPackage form.
		assertNull(ProductManager.getInstalledPackageName(app, "resourcePackageDiary"));
	}

	@Test
	public void suggestedStoreSwitchesToGoogleOnlyWhenPlayIsInstalled() {
		// Without the Play store package, the given store is kept and the package suffix is built
		// from it.
		assertArrayEquals(new String[] { "amazon", "com.dorlanex.handyNote.resourcePackageDiary.amazon" },
				ProductManager.getSuggestedStoreAndPackageName(app, "amazon", "Diary"));
		// Installing com.android.vending switches both the store and the suffix to google.
		TestPackages.install("com.android.vending", 1);
		assertArrayEquals(new String[] { "google", "com.dorlanex.handyNote.resourcePackageDiary.google" },
				ProductManager.getSuggestedStoreAndPackageName(app, "amazon", "Diary"));
	}

	@Test
	public void goAppStoreOpensEachStoresFormAndIsFalseWithoutAStore() {
		// With no activity that handles store URIs, the call returns false and starts nothing.
		assertFalse(AppHelper.goAppStore(app, "a.b", "google"));
		assertNull(TestPackages.nextStartedPage());

		TestPackages.installStore();
		assertTrue(AppHelper.goAppStore(app, "a.b", "google"));
		assertEquals("market://details?id=a.b", TestPackages.nextStartedPage().toString());
		assertTrue(AppHelper.goAppStore(app, "a.b", "amazon"));
		assertEquals("amzn://apps/android?p=a.b", TestPackages.nextStartedPage().toString());
		assertTrue(AppHelper.goAppStore(app, "a.b", "samsung"));
		assertEquals("samsungapps://ProductDetail/a.b", TestPackages.nextStartedPage().toString());
		// An unknown store name falls back to the market form.
		assertTrue(AppHelper.goAppStore(app, "a.b", "other"));
		assertEquals("market://details?id=a.b", TestPackages.nextStartedPage().toString());
	}

	@Test
	public void zipUtilIsFalseOnABrokenStream() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		// A real archive from the assets is read, so the truncated bytes still begin like a valid
		// zip.
		try (InputStream is = app.getAssets().open("themes/background.zip")) {
			is.transferTo(zip);
		}
		// Keeping only the first 60 bytes cuts the archive short, and unZipFile is expected to
		// return false rather than throw.
		byte[] cut = Arrays.copyOf(zip.toByteArray(), 60);
		File dest = new File(app.getCacheDir(), "broken");
		assertFalse(ZipUtil.unZipFile(new ByteArrayInputStream(cut), dest.getPath(), null));
	}
}
