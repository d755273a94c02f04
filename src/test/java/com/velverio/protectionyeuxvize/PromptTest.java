/*
 * Robolectric tests of the main screen's prompts: the usage access dialog and the guide overlay it
 * leads to, the rate dialog raised by the back key, managed dialog 1, the settings button and the
 * rapid-tap check. Usage access is refused by setting the usage stats app op to MODE_IGNORED for
 * this app's uid; by default it counts as granted and no prompt appears. ShadowDialog records
 * every dialog shown during a test, so shown counts add up across several start() calls.
 */
package com.velverio.protectionyeuxvize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {

	/**
	 * Market address for this app's package, built the same way as in RateOkListener.rate.
	 */
	private static final String MARKET = "market://details?id=com.velverio.protectionyeuxvize";

	private final Application app = RuntimeEnvironment.getApplication();

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void refuseUsageAccess() {
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode("android:get_usage_stats", app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
	}

	private static View guide() {
		// The guide is the window of type TYPE_SYSTEM_ALERT, found with FilterTest's helper.
		return FilterTest.window(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	}

	private static void back(MainActivity activity) {
		// onKeyDown must return true, showing that the activity consumed the back key itself.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void usagePromptShowsOnceInThreeDays() {
		refuseUsageAccess();
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getWindow().findViewById(R.id.guide_textView_bt_cancel).performClick();
		assertFalse(dialog.isShowing());
		// This start comes within three days of the first prompt, so the shown count stays at one.
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void usagePromptRules() {
		start();
		assertEquals("no prompt while access is granted", 0, ShadowDialog.getShownDialogs().size());
		refuseUsageAccess();
		// 259200000 ms is 3 * 24 * 60 * 60 * 1000, which puts the stored time exactly three days
		// back.
		AppSettings.setLastAuthorizeTime(app, System.currentTimeMillis() - 259200000L);
		start();
		assertEquals("three days later it asks again", 1, ShadowDialog.getShownDialogs().size());
		AppSettings.setLastAuthorizeTime(app, System.currentTimeMillis() + 1000);
		start();
		assertEquals("a stored time in the future asks again", 2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void sureOpensUsageSettingsWithGuide() {
		refuseUsageAccess();
		MainActivity activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.getWindow().findViewById(R.id.guide_textView_bt_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		View guide = guide();
		guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertNull(guide());
	}

	@Test
	public void guideGoesAfterTenSecondsAndIgnoresRapidCalls() throws InterruptedException {
		MainActivity activity = start();
		activity.showMaskingGuide(activity);
		Thread.sleep(5);
		activity.showMaskingGuide(activity);
		// The views are counted with one guide up. Once it goes, exactly one fewer view must
		// remain, which shows the second call added none.
		int views = FilterTest.windows().size();
		assertNotNull(guide());
		// On looper time, the guide is still there at 9.9 s and gone at 10 s.
		idle(9900);
		assertNotNull(guide());
		idle(100);
		assertNull(guide());
		assertEquals("the rapid second call added no guide", views - 1, FilterTest.windows().size());
	}

	@Test
	public void backPressRateButtonOpensMarket() {
		MainActivity activity = start();
		back(activity);
		// The first back press raises the rate dialog instead of finishing.
		assertFalse(activity.isFinishing());
		assertTrue(activity.rateDialog.isShowing());
		activity.rateDialog.getWindow().findViewById(R.id.rate_5star_dialog_ok_sure).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MARKET, intent.getDataString());
		assertFalse(AppSettings.isRatePromptEnabled(app));
		assertFalse(activity.rateDialog.isShowing());
	}

	@Test
	public void noThanksFinishes() {
		MainActivity activity = start();
		back(activity);
		activity.rateDialog.getWindow().findViewById(R.id.rate_5star_dialog_no_thanks).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(AppSettings.isRatePromptEnabled(app));
	}

	@Test
	public void rateDialogOneButtons() {
		MainActivity activity = start();
		activity.showDialog(1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// AlertDialog runs button listeners through a looper message, so idling lets the click
		// take effect.
		idle(0);
		assertFalse(AppSettings.isRatePromptEnabled(app));
		// The neutral button disables prompts without opening anything, while the positive one
		// below also opens the market page.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AppSettings.setRatePromptEnabled(app, true);
		// showDialog reuses the managed dialog made by the first call, so the same AlertDialog is
		// clicked again.
		activity.showDialog(1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(AppSettings.isRatePromptEnabled(app));
	}

	@Test
	public void settingsButtonOpensAppSettings() {
		MainActivity activity = start();
		activity.findViewById(R.id.btn_settings).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		assertEquals("package:com.velverio.protectionyeuxvize", intent.getDataString());
	}

	@Test
	public void backPressCountPromptsFirstFourthAndSeventh() {
		MainActivity activity = start();
		StringBuilder prompts = new StringBuilder();
		for (int press = 1; press <= 9; press++) {
			int shown = ShadowDialog.getShownDialogs().size();
			back(activity);
			// P marks a press that raised a new dialog; the expected pattern prompts on presses 1,
			// 4 and 7.
			prompts.append(ShadowDialog.getShownDialogs().size() > shown ? 'P' : '-');
		}
		assertEquals("P--P--P--", prompts.toString());
		assertFalse(AppSettings.isRatePromptEnabled(app));
		assertEquals(8, AppSettings.getBackPressCount(app));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rapidTapWithin800Millis() throws InterruptedException {
		// isRapidTap reads the wall clock, which the looper's clock does not move
		MainActivity activity = start();
		assertFalse(activity.isRapidTap());
		Thread.sleep(5);
		assertTrue(activity.isRapidTap());
		Thread.sleep(850);
		// The call is not rapid at 850 ms, yet the next call 5 ms later is, so a non-rapid call
		// also sets the time that the next one is measured from.
		assertFalse(activity.isRapidTap());
		Thread.sleep(5);
		assertTrue(activity.isRapidTap());
	}
}
