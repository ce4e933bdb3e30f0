/*
 * Robolectric tests of the resource app as a whole: start-up reading of the config and theme
 * versions, the launcher with its ads, unpacking of the theme archives, the local service's
 * broadcasts to product packages, the bound resource service, the crash report, and the licence
 * gate. AsyncTask work runs on the test thread and idle drains the main looper, so an unpack's
 * files and results can be checked right after execute. ResourceService's recover work finishes on
 * its own schedule, so waitFor polls for its files instead.
 */
package com.dorlanex.handyNote.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlanex.core.TestPackages;
import com.dorlanex.core.exception.BugReportActivity;
import com.dorlanex.core.util.FileUtil;
import com.dorlanex.handyNote.license.LicenseManager;
import com.dorlanex.handyNote.resource.asyncTask.UnPackAllResourceAsyncTask;
import com.dorlanex.handyNote.resource.themeManage.ThemeManager;
import com.dorlanex.handyNote.resource.themeManage.ThemePath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResourceAppTest {
	/**
	 * This is the action of the broadcasts sent to product packages; receiverBroadcasts keeps only
	 * intents with it.
	 */
	private static final String RECEIVER_ACTION = "com.dorlanex.handyNote.template.resource.receiver";
	private ResourceApplication app;

	@Before
	public void setUp() {
		// This is the shared application; several tests change its AppBean.
		app = ResourceApplication.Instance();
		// The unpack task's work runs on the test's thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Runs everything queued on the main looper, such as an unpack task's result callback and a
	 * dialog dismissal.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The name may include a subfolder, as in "symbol/star.png".
	 */
	private static File unpacked(String folder, String name) {
		return new File(folder, name);
	}

	/**
	 * Drains the queue of started services, so the next call sees only services started after this
	 * one.
	 */
	private List<String> startedServiceActions() {
		List<String> actions = new ArrayList<String>();
		// Each entry is the service's simple class name and its action extra, with "null" when
		// there is no action.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;)
			actions.add(intent.getComponent().getClassName().replaceAll(".*[.]", "") + ":" + intent.getStringExtra("action"));
		return actions;
	}

	/**
	 * Polls every 25 ms for up to 200 tries, about five seconds, then fails with the file's path.
	 */
	private static void waitFor(File file) throws InterruptedException {
		for (int i = 0; i < 200 && !file.exists(); i++)
			Thread.sleep(25);
		assertTrue(file.getPath(), file.exists());
	}

	@Test
	public void startReadsTheConfigAndTheThemeVersionsAndStartsTheLocalService() {
		// These values come from the app's bundled config and theme version data.
		assertEquals("google", app.getAppBean().appStore);
		AppBean.SupportedProduct[] products = app.getSupportedProducts();
		assertEquals(1, products.length);
		assertEquals("handyNote", products[0].productName);
		assertEquals(1, products[0].versionCode);
		assertEquals(1, ThemeManager.getInstance().mResourceVersionBean.symbol_version);
		assertArrayEquals(new String[] { "album1" }, ThemeManager.getInstance().mFreeDocumentBean.getIds());
		// At start-up the local service is started once, with no action.
		assertEquals(List.of("LocalResourceService:null"), startedServiceActions());
	}

	@Test
	public void launcherShowsTheAdsOpensOneAndUnpacksTheThemes() {
		TestPackages.installStore();
		// setup takes the activity through create, start and resume, and the import dialog appears
		// during that.
		ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Importing:", shadowOf(dialog).getTitle());
		// Idling lets the unpack finish, which dismisses the dialog and leaves the cover files on
		// disk.
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(unpacked(ThemePath.themeCoverPaths()[0], "cover_1.png").isFile());

		ViewGroup products = activity.findViewById(R.id.product_content);
		ViewGroup resources = activity.findViewById(R.id.other_template);
		// The activity is expected to show four product entries and eleven resource entries, with
		// Diary second among the resources.
		assertEquals(4, products.getChildCount());
		assertEquals("handyNote", ((TextView) products.getChildAt(0)).getText().toString());
		assertEquals(11, resources.getChildCount());
		TextView diary = (TextView) resources.getChildAt(1);
		assertEquals("Diary", diary.getText().toString());
		// Because the store app is installed, clicking an ad for a package that is not installed
		// opens its store page.
		diary.performClick();
		assertEquals("market://details?id=com.dorlanex.handyNote.resourcePackageDiary.google",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void unpackRecordsTheVersionsCachesTheCatalogsAndSkipsCurrentParts() throws Exception {
		List<Boolean> results = new ArrayList<Boolean>();
		// results::add collects one Boolean per run, so the later runs are checked by position.
		new UnPackAllResourceAsyncTask(app, results::add, true).execute();
		idle();
		assertEquals(List.of(true), results);
		File background = unpacked(ThemePath.themeBackgroundPaths()[0], "bg_1.png");
		assertTrue(background.isFile());
		assertTrue(unpacked(ThemePath.themePhotoFramePaths()[0], "frame_1.png").isFile());
		assertTrue(unpacked(ThemePath.symbolPaths()[0], "symbol/star.png").isFile());
		assertTrue(unpacked(ThemePath.themeDataPaths()[0], "album1/page_1.png").isFile());
		for (String xml : new String[] { "background.xml", "photoframe.xml", "cover.xml", "symbol_category.xml",
				"free_documents.xml", "shape_category.xml", "category.xml", "page_category.xml", "documents.xml",
				"pages.xml" })
			assertTrue(xml, unpacked(ThemePath.themeXmlPath(), xml).isFile());
		// Copying photo frames and symbols is expected to start these local service actions,
		// spelled as the service names them.
		assertTrue(startedServiceActions().containsAll(List.of("LocalResourceService:copye_photoFrame",
				"LocalResourceService:copye_symbol")));
		ThemeManager themes = ThemeManager.getInstance();
		// After a successful run, the recorded versions say nothing still needs unpacking.
		assertFalse(themes.mResourceVersionBean.isNeedUnZipBackground());
		assertFalse(themes.mFreeDocumentBean.isNeedUnZipDocumentTheme("album1"));

		// With the versions current, a second run leaves the deleted file missing and starts no
		// services.
		background.delete();
		new UnPackAllResourceAsyncTask(app, results::add, true).execute();
		idle();
		assertFalse(background.exists());
		assertEquals(List.of(), startedServiceActions());

		// A part that can't be written is reported, even though a later part succeeds.
		File folder = new File(ThemePath.themeBackgroundPaths()[0]);
		// A plain file put in place of the background folder makes that part unwritable, and
		// resetting both versions forces the background and the cover to unpack again.
		FileUtil.delFolder(folder.getPath());
		assertTrue(folder.createNewFile());
		themes.setBackgroundVersion(0);
		themes.setCoverVersion(0);
		new UnPackAllResourceAsyncTask(app, results::add, true).execute();
		idle();
		// The third run reports false even though the cover succeeds, and the background stays
		// marked as needing an unpack.
		assertEquals(List.of(true, true, false), results);
		assertTrue(themes.mResourceVersionBean.isNeedUnZipBackground());
	}

	/**
	 * Entries take the form package:action:resource_package, and the recorded broadcasts are
	 * cleared so the next call sees only new ones.
	 */
	private List<String> receiverBroadcasts() {
		List<String> sent = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (RECEIVER_ACTION.equals(intent.getAction()))
				sent.add(intent.getPackage() + ":" + intent.getStringExtra("action") + ":"
						+ intent.getStringExtra("resource_package"));
		}
		shadowOf(app).clearBroadcastIntents();
		return sent;
	}

	private void startLocalService(String action, String caller) {
		// The extra key is spelled "callor_package", as the service reads it.
		Intent intent = new Intent().putExtra("action", action).putExtra("callor_package", caller);
		// Creates the service and delivers a single start command with start id 1.
		Robolectric.buildService(LocalResourceService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void localServiceBroadcastsToTheSupportedProductsPackages() throws Exception {
		// The package at version 0 is expected to get no broadcast, while those at versions 1 and
		// 2 do.
		TestPackages.install("com.dorlanex.handyNote.main", 1);
		TestPackages.install("com.dorlanex.handyNote.lite", 2);
		TestPackages.install("com.dorlanex.handyNote.old", 0);
		String self = app.getPackageName();
		startLocalService("load_cover_action", null);
		List<String> sent = receiverBroadcasts();
		// The order in which packages receive broadcasts is not fixed, so the list is sorted
		// before comparison.
		sent.sort(null);
		assertEquals(List.of("com.dorlanex.handyNote.lite:load_cover_action:" + self,
				"com.dorlanex.handyNote.main:load_cover_action:" + self), sent);

		// When a caller is given, only that package receives the broadcast.
		startLocalService("load_cover_action", "com.dorlanex.handyNote.lite");
		assertEquals(List.of("com.dorlanex.handyNote.lite:load_cover_action:" + self), receiverBroadcasts());

		// With a licence check asked, the caller is told to unload all resources instead of
		// receiving the requested action.
		app.getAppBean().setCheckLicense(true);
		startLocalService("load_cover_action", "com.dorlanex.handyNote.main");
		assertEquals(List.of("com.dorlanex.handyNote.main:unload_all_resource_action:" + self), receiverBroadcasts());

		// Comparing thread sets before and after create picks out the single thread the service
		// starts under its own name.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<LocalResourceService> service = Robolectric.buildService(LocalResourceService.class).create();
		Set<Thread> started = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		started.removeIf(thread -> !thread.getName().equals("LocalResourceService"));
		assertEquals(1, started.size());
		service.destroy();
		Thread looper = started.iterator().next();
		// Destroying the service should let that thread end within two seconds.
		looper.join(2000);
		assertFalse(looper.isAlive());
	}

	@Test
	public void resourceServiceAnswersItsBinderAndItsStartAction() throws Exception {
		ResourceService service = Robolectric.setupService(ResourceService.class);
		// asInterface wraps the local binder returned by onBind.
		ResourceInterface binder = ResourceInterface.Stub.asInterface(service.onBind(new Intent()));
		assertTrue(binder.isConnecting());
		assertTrue(binder.isAllowAccess());
		// The default config asks for no licence check, so access is allowed and checkLicense is
		// false.
		assertFalse(binder.checkLicense());
		assertEquals("HandyNote Album1", binder.getString("app_name"));
		assertNull(binder.getString("no_such_string"));
		String pages = binder.getContent("themes/pages.xml");
		assertTrue(pages.contains("page_1.png"));
		File local = new File(app.getCacheDir(), "cache/pages.xml");
		// The cached variant returns the same content and also writes it to the given local path.
		assertEquals(pages, binder.getContentAndCach("themes/pages.xml", local.getPath()));
		assertEquals(pages, new String(Files.readAllBytes(local.toPath()), "UTF-8"));

		// recoverTemplate does its work off the test thread, so waitFor polls for the cover files.
		binder.recoverTemplate("cover");
		waitFor(unpacked(ThemePath.themeXmlPath(), "cover.xml"));
		assertTrue(unpacked(ThemePath.themeCoverPaths()[0], "cover_1.png").isFile());

		// A start intent with the "recoverTemplate" action and a filter recovers symbols in the
		// same way.
		service.onStartCommand(new Intent("recoverTemplate").putExtra("filter", "symbol"), 0, 2);
		waitFor(unpacked(ThemePath.symbolPaths()[0], "symbol/star.png"));
		// A start intent without that action, or a null one, still returns START_NOT_STICKY.
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 3));
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 4));

		// Once a licence check is asked, access is refused and content comes back null.
		app.getAppBean().setCheckLicense(true);
		assertFalse(binder.isAllowAccess());
		assertNull(binder.getContent("themes/pages.xml"));
	}

	@Test
	public void aCrashOpensTheBugReportWhichSendsOrCancels() {
		// Calling the default handler directly simulates an uncaught crash; the app's handler is
		// expected to kill the process and start the report.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		Intent report = shadowOf(app).getNextStartedActivity();
		assertEquals(BugReportActivity.class.getName(), report.getComponent().getClassName());
		// The report is started from a non-activity context, which needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((report.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		BugReportActivity activity = Robolectric.buildActivity(BugReportActivity.class, report).setup().get();
		String shown = ((TextView) activity.findViewById(com.dorlanex.core.R.id.report_text)).getText().toString();
		// The report text is checked exactly as the activity spells it.
		assertTrue(shown.contains("AppBody 1.0 has been crached"));
		assertTrue(shown.contains("IllegalStateException: boom"));
		// Send starts a mail intent with the report and finishes the activity.
		activity.findViewById(com.dorlanex.core.R.id.send_report).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("HandyNote Album1 1.0 exception report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
		assertTrue(activity.isFinishing());

		// A second activity covers the cancel path, which finishes without starting anything.
		BugReportActivity other = Robolectric.buildActivity(BugReportActivity.class, report).setup().get();
		other.findViewById(com.dorlanex.core.R.id.cancel_report).performClick();
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void licenceGateAllowsThisPackageAndRefusesWhenACheckIsAsked() {
		// The default bean lets this package through.
		assertTrue(LicenseManager.isAllowAccess());
		AppBean checked = new AppBean();
		checked.setCheckLicense(true);
		// Replacing the app's bean with one that asks for a check makes both the licence and the
		// access checks false.
		app.setAppBean(checked);
		assertFalse(LicenseManager.isLicensed());
		assertFalse(LicenseManager.isAllowAccess());
	}
}
