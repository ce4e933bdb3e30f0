/*
 * Tests KeyManager's activation and licensing. State arrives through the key broadcast or direct
 * calls. isActivited2 and isAllowTryLicense2 report that state alone, while isActivited,
 * isAllowTryLicense and isShowAd also depend on an installed key package. Other tests cover
 * allowed functions and use counts, the trial clock and its alarm, the two dialogs, which key
 * services get started, and how key package names come from the product and the store name.
 */
package com.dorlanex.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlanex.core.TestPackages;
import com.dorlanex.core.readlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private KeyManager keys;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// The static singleton outlives a test, so it is nulled before each one and getInstance
		// builds a manager bound to this test's application.
		Field instance = KeyManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		keys = KeyManager.getInstance(app);
		// With the album product, key package names end in ".key.album." plus the store name.
		keys.setCurrKeyProductName(KeyManager.KEY_PRODUCT_HandyNote_ALBUM);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TestPackages.installStore();
	}

	private void broadcast(String action, String packages) {
		// Packages are a semicolon-separated list, and the license value is always "true".
		app.sendBroadcast(new Intent(KeyManager.KEY_BROADCASTRECEIVER_ACTION)
				.putExtra(KeyManager.PARAM_KEY_ACTION, action)
				.putExtra(KeyManager.PARAM_KEY_ACTIVITION_PACKAGES, packages)
				.putExtra(KeyManager.PARAM_KEY_LICENSE_VALUE, "true"));
		// Idling the main looper runs the receiver, so its state is set before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keyReceiverActivatesThisPackageOnlyAndActivationNeedsAnInstalledKey() {
		// Lists naming only another app change nothing.
		broadcast(KeyManager.PARAM_ACTIVITION_ACTION, "com.other.app");
		broadcast(KeyManager.PARAM_LICENSE_ACTION, "com.other.app");
		assertFalse(keys.isActivited2(app, "google"));
		assertFalse(keys.isAllowTryLicense2(app, "google"));

		broadcast(KeyManager.PARAM_LICENSE_ACTION, "com.other.app;" + app.getPackageName());
		assertTrue(keys.isAllowTryLicense2(app, "google"));
		// A trial licence alone does not satisfy isAllowTryLicense while no key is installed.
		assertFalse(keys.isAllowTryLicense(app, "google"));
		broadcast(KeyManager.PARAM_ACTIVITION_ACTION, app.getPackageName());
		assertTrue(keys.isActivited2(app, "google"));
		assertFalse(keys.isActivited(app, "google"));
		// Activation by broadcast alone still shows ads.
		assertTrue(keys.isShowAd(app, "google"));

		// The album key is installed under a different store suffix than the one queried, and
		// isInstalledKey still turns true. The checks that depend on the key follow, and ads stop.
		TestPackages.install("com.dorlanex.handyNote.key.album.samsung", 1);
		assertTrue(keys.isInstalledKey(app, "google"));
		assertTrue(keys.isActivited(app, "google"));
		assertTrue(keys.isAllowTryLicense(app, "google"));
		assertFalse(keys.isShowAd(app, "google"));
		// The newest broadcast sent is the activated action.
		assertEquals(KeyManager.KEY_ACTION_ACTIVITIED,
				shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void functionsAreAllowedBySettingOrActivationAndTheirUsesCounted() {
		// A function is refused until its state is set.
		assertFalse(keys.isAllowFunction(activity, "google", "export"));
		keys.setFunctionState("export", true);
		assertTrue(keys.isAllowFunction(activity, "google", "export"));
		assertFalse(keys.isAllowFunction(activity, "google", "print"));
		// Uses are counted per name: two for "print", none for "export".
		keys.useFunction("print");
		keys.useFunction("print");
		assertEquals(2, keys.getFunctionUseTimes("print"));
		assertEquals(0, keys.getFunctionUseTimes("export"));
		// Activation plus an installed key allows a function that was never set.
		keys.activitApp(app.getPackageName());
		TestPackages.install("com.dorlanex.handyNote.key.album.google", 1);
		assertTrue(keys.isAllowFunction(activity, "google", "print"));
	}

	@Test
	public void theTrialStartsOnceAndAlarmsHourly() {
		assertTrue(keys.isNoConfirmTrial());
		assertFalse(keys.isAlarm());
		keys.confirmTrialByTime();
		long first = keys.getFirstTime();
		// A second confirmation keeps the first start time.
		keys.confirmTrialByTime();
		assertEquals(first, keys.getFirstTime());
		// The first check after confirming alarms, and the next does not. Moving the last alarm
		// back by one interval makes it alarm again.
		assertTrue(keys.isAlarm());
		assertFalse(keys.isAlarm());
		keys.editor.putLong(KeyManager.LAST_ALARM_TIME_KEY, System.currentTimeMillis() - KeyManager.ALARM_TIME_INTERVAL).commit();
		assertTrue(keys.isAlarm());

		// Moving the start back by the full trial length ends the trial.
		keys.editor.putLong(KeyManager.FIRST_TIME_KEY, first - KeyManager.USE_TIME_LEN).commit();
		assertEquals("The trial time is over.", FunctionManager.getPublicSurplusTime(app));
	}

	@Test
	public void alarmShowsTheTimeLeftAndOkOpensTheKeysStorePage() {
		keys.confirmTrialByTime();
		KeyManager.alarmPublicMsg(activity, "google");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String tip = ((TextView) dialog.findViewById(R.id.text_tip)).getText().toString();
		// Checked right after confirming, a fresh trial reads one minute under two days, so the
		// remaining time is cut to whole minutes.
		assertTrue(tip, tip.startsWith("Trial time left: 1 days 23 hours 59 minutes"));
		// The trial button is hidden once the trial is confirmed.
		assertEquals(View.GONE, dialog.findViewById(R.id.button_trial).getVisibility());
		TextView detail = dialog.findViewById(R.id.text_detail);
		// Each click toggles the detail between two texts.
		detail.performClick();
		assertEquals(app.getString(R.string.function_err_desc_tip), detail.getText().toString());
		detail.performClick();
		assertEquals(app.getString(R.string.timeout_tip_detail), detail.getText().toString());

		dialog.findViewById(R.id.button_ok).performClick();
		assertFalse(dialog.isShowing());
		// OK closes the dialog and opens the store page of the album key for the given store.
		assertEquals("market://details?id=com.dorlanex.handyNote.key.album.google",
				shadowOf(activity).getNextStartedActivity().getDataString());

		KeyManager.alarmPublicMsg(activity, "google");
		// The same Dialog object is shown again instead of a new one.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void buyOrTrialAnswersTheListener() {
		List<Boolean> answers = new ArrayList<Boolean>();
		KeyManager.alertBuyOrTrialMsg(activity, "google", "album", "tip", answers::add);
		// Cancel answers false and leaves the trial unconfirmed; the trial button answers true and
		// confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancle).performClick();
		assertTrue(keys.isNoConfirmTrial());
		KeyManager.alertBuyOrTrialMsg(activity, "google", "album", "tip", answers::add);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_trial).performClick();
		assertFalse(keys.isNoConfirmTrial());
		assertEquals(List.of(false, true), answers);
	}

	private Intent startedKeyService() throws InterruptedException {
		// The service is started off the calling thread, so this polls up to 100 times at 20 ms.
		// peek leaves the intent queued; get removes it.
		for (int i = 0; i < 100 && shadowOf(app).peekNextStartedService() == null; i++)
			Thread.sleep(20);
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void keyServicesAreAskedOnlyWhileTheAppIsNotActivated() throws Exception {
		ComponentName service = new ComponentName("com.dorlanex.handyNote.key.album.google",
				KeyManager.SERVICE_KEY_LOCAL_CLASS);
		// Registers the key package's service with the action so that the intent resolves to it.
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
		shadowOf(app.getPackageManager()).addIntentFilterForService(service,
				new IntentFilter(KeyManager.KEY_LOCAL_SERVICE_ACTION));
		shadowOf(app).clearStartedServices();
		keys.startServices("google");
		Intent asked = startedKeyService();
		assertEquals(service, asked.getComponent());
		assertEquals(KeyManager.PARAM_ACTIVITION_ACTION, asked.getStringExtra(KeyManager.PARAM_KEY_ACTION));
		assertEquals(app.getPackageName(), asked.getStringExtra(KeyManager.PARAM_CALLOR_PACKAGE));

		// License services are not asked until tryLicense is called for this package.
		keys.startLicenseServices("google");
		assertNull(shadowOf(app).peekNextStartedService());
		keys.tryLicense(app.getPackageName(), true);
		keys.startLicenseServices("google");
		assertEquals(service, startedKeyService().getComponent());

		// Once the app is activated, neither start method asks a service.
		keys.activitApp(app.getPackageName());
		keys.startServices("google");
		keys.startLicenseServices("google");
		assertNull(shadowOf(app).peekNextStartedService());
	}

	@Test
	public void keyPackageNamesNeedAProductAndAStore() {
		// The suit key comes before the album key.
		assertArrayEquals(new String[] { "com.dorlanex.handyNote.key.suit.google", "com.dorlanex.handyNote.key.album.google" },
				KeyManager.getKeyPackageName(app, "google"));
		// An empty store name or a null product gives no names, and ads are off without a product.
		assertNull(KeyManager.getKeyPackageName(app, ""));
		keys.setCurrKeyProductName(null);
		assertNull(KeyManager.getKeyPackageName(app, "google"));
		assertFalse(keys.isShowAd(app, "google"));
		assertNull(FunctionManager.getFunctionBean("other"));
	}
}
