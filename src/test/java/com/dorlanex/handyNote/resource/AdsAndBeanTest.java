/*
 * Robolectric tests for the resource app's ads and for AppBean's parsing. Because setUp installs
 * the store app, each ad's open either launches an installed package or starts a store page, and
 * TestPackages reads back which one happened. AppBean is checked on colon-separated product and
 * app strings and on its mapping to free editions.
 */
package com.dorlanex.handyNote.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorlanex.core.TestPackages;
import com.dorlanex.core.resources.ProductManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBeanTest {
	private ResourceApplication app;

	@Before
	public void setUp() {
		// This is the shared application instance; the test changes its AppBean store along the
		// way.
		app = ResourceApplication.Instance();
		TestPackages.installStore();
	}

	/**
	 * String.valueOf turns a missing page into "null", so an ad that started nothing fails the
	 * equals instead of throwing.
	 */
	private String pageOf(IGUI.ResourceAd ad) {
		ad.open(app);
		return String.valueOf(TestPackages.nextStartedPage());
	}

	@Test
	public void resourceAdOpensTheInstalledPackageOrElseItsStorePage() {
		assertEquals("market://details?id=com.dorlanex.handyNote.resourcePackageDiary.google",
				pageOf(new IGUI.ResourceAd("Diary", null, false)));
		// Classic is expected to take the free suffix rather than the store's name.
		assertEquals("market://details?id=com.dorlanex.handyNote.resourcePackageClassic.free",
				pageOf(new IGUI.ResourceAd("Classic", null, false)));
		// The name is used exactly as given, lower case included.
		assertEquals("market://details?id=com.dorlanex.handyNote.resourcePackagecover.google",
				pageOf(new IGUI.ResourceAd("cover", null, true)));
		assertEquals("market://details?id=com.dorlanex.handyNote.appPackage.photoEditor.general",
				pageOf(new IGUI.ResourceAd("photoEditor", null, false)));
		// The bean's store decides both the page form and the package suffix; the samsung suffix
		// is expected to be spelled "sumsung".
		app.getAppBean().appStore = "amazon";
		assertEquals("amzn://apps/android?p=com.dorlanex.handyNote.appPackage.pim.general",
				pageOf(new IGUI.ResourceAd("pim", null, false)));
		app.getAppBean().appStore = "samsung";
		assertEquals("samsungapps://ProductDetail/com.dorlanex.handyNote.resourcePackageHealth.sumsung",
				pageOf(new IGUI.ResourceAd("Health", null, true)));

		// Packages with the amazon suffix are launched even though the store is now samsung.
		TestPackages.install("com.dorlanex.handyNote.resourcePackageHealth.amazon", 1);
		TestPackages.install("com.dorlanex.handyNote.resourcePackageDiary.amazon", 1);
		new IGUI.ResourceAd("Health", null, true).open(app);
		assertEquals("com.dorlanex.handyNote.resourcePackageHealth.amazon", TestPackages.nextStartedPackage());
		new IGUI.ResourceAd("Diary", null, false).open(app);
		assertEquals("com.dorlanex.handyNote.resourcePackageDiary.amazon", TestPackages.nextStartedPackage());
	}

	@Test
	public void productAdOpensTheInstalledPackageOrElseTheSuggestedStorePage() {
		// The page uses the resourcePackage form, while the installed check below uses the
		// product's own main package.
		IGUI.ProductAd ad = new IGUI.ProductAd("NotesOnLife", null, true);
		ad.open(app);
		assertEquals("market://details?id=com.dorlanex.handyNote.resourcePackageNotesOnLife.google",
				TestPackages.nextStartedPage().toString());
		// Once that package is installed, the same ad launches it instead of a page.
		TestPackages.install("com.dorlanex.NotesOnLife.main", 1);
		ad.open(app);
		assertEquals("com.dorlanex.NotesOnLife.main", TestPackages.nextStartedPackage());
	}

	@Test
	public void appBeanParsesProductsAndAppsAndMapsFreeEditions() {
		AppBean bean = new AppBean();
		// Fields are name, version and disable flag, separated by colons; a fourth field is
		// ignored.
		AppBean.SupportedProduct full = bean.new SupportedProduct("Diary:3:true:x");
		assertEquals("Diary", full.productName);
		assertEquals(3, full.versionCode);
		assertTrue(full.bDisable);
		// An empty version gives 0, and the disable flag is read without regard to case.
		AppBean.SupportedProduct noVersion = bean.new SupportedProduct("Diary::TRUE");
		assertEquals(0, noVersion.versionCode);
		assertTrue(noVersion.bDisable);
		AppBean.SupportedProduct nameOnly = bean.new SupportedProduct("Diary");
		assertEquals("Diary", nameOnly.productName);
		assertFalse(nameOnly.bDisable);
		// An empty string gives no product name.
		assertNull(bean.new SupportedProduct("").productName);

		// A version that is not a number gives 0, and "yes" does not count as true.
		AppBean.SupportedApp app = bean.new SupportedApp("a.b:x:yes");
		assertEquals("a.b", app.packageName);
		assertEquals(0, app.versionCode);
		assertFalse(app.bDisable);

		// With no mapping there is no free product; once a mapping exists, the free product copies
		// the version and the disable flag.
		assertNull(full.getFreeProduct());
		ProductManager.FREE_PRODUCT_MAP.put("Diary", "DiaryFree");
		try {
			AppBean.SupportedProduct free = full.getFreeProduct();
			assertEquals("DiaryFree", free.productName);
			assertEquals(3, free.versionCode);
			assertTrue(free.bDisable);
		} finally {
			// FREE_PRODUCT_MAP is static, so it is cleared to keep the mapping from reaching other
			// tests.
			ProductManager.FREE_PRODUCT_MAP.clear();
		}

		// An empty sub-path falls back to "com.dorlanex".
		bean.setAppSubPath("");
		assertEquals("com.dorlanex", bean.getAppSubPath());
	}
}
