/*
 * Robolectric tests of the filter path, from the main screen's controls through AppSettings and
 * MainService to the overlay window and the notification. Clicks only queue service intents on the
 * application, so deliver() replays them through one created service, which keeps its overlay
 * between commands as a running service would. The overlay is found among the shadow window
 * manager's views by its TYPE_SYSTEM_OVERLAY type, and its colour is read from the view's
 * ColorDrawable background.
 */
package com.velverio.protectionyeuxvize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new test instance per test, so each test gets its own created service.
	 */
	private final ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs each command the activity sent through the one service. */
	private void deliver() {
		Intent intent;
		// Drains the queue, so every command sent since the last delivery reaches the service.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(intent).startCommand(0, 0);
		}
	}

	/** The window views on screen, and the first of the given window type or null. */
	static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
	}

	static View window(int type) {
		for (View view : windows()) {
			// Each view's layout params are the WindowManager.LayoutParams it was added with.
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type == type) {
				return view;
			}
		}
		return null;
	}

	private static View filter() {
		return window(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
	}

	private int filterColor() {
		// Needs a filter on screen; with none, filter() is null.
		return ((ColorDrawable) filter().getBackground()).getColor();
	}

	private Notification notification() {
		// Id 1 is the one MainService posts and cancels under, and null means no notification is
		// showing.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	private static int resId(View view) {
		// Returns the drawable resource a background was created from, which tells selected colour
		// buttons from normal ones.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void screenOpensFromStoredSettingsAndStartsFilter() {
		AppSettings.setServiceOn(app, true);
		AppSettings.setFilterPercent(app, 55);
		AppSettings.setColorIndex(app, 3);
		MainActivity activity = start();
		assertEquals("55%", activity.filterPercentText.getText().toString());
		assertEquals(55, ((SeekBar) activity.findViewById(R.id.seekbar_filter_percent)).getProgress());
		assertEquals(R.drawable.ic_turn_on, shadowOf(activity.switchImage.getDrawable()).getCreatedFromResId());
		Button brown = activity.findViewById(R.id.btn_color_brown);
		// Stored index 3 marks brown as selected, and a selected button takes no clicks.
		assertEquals(R.drawable.ic_brown_selected, resId(brown));
		assertFalse(brown.isClickable());
		deliver();
		// 55 * 255 / 100 is 140, the alpha laid over brown 0x8B4513.
		assertEquals(Color.argb(55 * 255 / 100, 0x8B, 0x45, 0x13), filterColor());
	}

	@Test
	public void switchPutsFilterOnAndOff() {
		MainActivity activity = start();
		deliver();
		// With the default off setting, no filter is on screen.
		assertNull(filter());
		activity.switchImage.performClick();
		deliver();
		// Default strength and colour apply here: 30 * 255 / 100 = 76 over index 0, 0xFFA000.
		assertEquals(Color.argb(30 * 255 / 100, 0xFF, 0xA0, 0x00), filterColor());
		assertEquals(R.drawable.ic_turn_on, shadowOf(activity.switchImage.getDrawable()).getCreatedFromResId());
		activity.switchImage.performClick();
		deliver();
		assertNull(filter());
		assertFalse(AppSettings.isServiceOn(app));
	}

	@Test
	public void strengthChangeReachesFilter() {
		AppSettings.setServiceOn(app, true);
		MainActivity activity = start();
		deliver();
		((SeekBar) activity.findViewById(R.id.seekbar_filter_percent)).setProgress(70);
		// The setProgress call above fired the seek bar listener as a drag would, storing 70 and
		// queuing command 4 for this delivery.
		deliver();
		assertEquals("70%", activity.filterPercentText.getText().toString());
		assertEquals(70 * 255 / 100, Color.alpha(filterColor()));
	}

	@Test
	public void colorChangeSwapsButtonsAndFilterColor() {
		AppSettings.setServiceOn(app, true);
		MainActivity activity = start();
		Button nature = activity.findViewById(R.id.btn_color_nature);
		Button red = activity.findViewById(R.id.btn_color_red);
		deliver();
		red.performClick();
		deliver();
		// Choosing red returns nature to its normal, clickable button.
		assertEquals(R.drawable.ic_nature_normal, resId(nature));
		assertTrue(nature.isClickable());
		assertEquals(R.drawable.ic_red_selected, resId(red));
		assertFalse(red.isClickable());
		// Only the RGB part is compared, since alpha comes from the strength.
		assertEquals(0xFF0000, filterColor() & 0xFFFFFF);
		assertEquals(1, AppSettings.getColorIndex(app));
	}

	@Test
	public void notificationToggles() {
		AppSettings.setServiceOn(app, true);
		MainActivity activity = start();
		deliver();
		assertNotNull(notification());
		activity.noteStatusImage.performClick();
		deliver();
		// Turning the notification off cancels it but leaves the filter on screen.
		assertNull(notification());
		assertNotNull(filter());
		activity.noteStatusImage.performClick();
		deliver();
		assertNotNull(notification());
	}

	@Test
	public void serviceCommands() {
		AppSettings.setServiceOn(app, true);
		// command 4 leaves a filter that is not on screen alone
		service.withIntent(MainService.createIntent(app, 4)).startCommand(0, 0);
		assertNull(filter());
		// a restart by the system (null intent) applies the stored state
		service.get().onStartCommand(null, 0, 1);
		assertNotNull(filter());
		assertNotNull(notification());
		// Command 1 while the filter is on keeps it; destroy() then removes both the view and the
		// notification.
		service.withIntent(MainService.createIntent(app, 1)).startCommand(0, 0).destroy();
		assertNull(filter());
		assertNull(notification());
	}
}
