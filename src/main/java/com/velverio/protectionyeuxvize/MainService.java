/*
 * Owns at most one full-screen overlay view and an ongoing notification with id 1. Commands carry
 * no values: applyState reads every setting from AppSettings, so callers store a change before
 * sending its command. applyState either tears both down or creates the overlay once and refreshes
 * its colour and the notification, and onDestroy always tears down.
 */
package com.velverio.protectionyeuxvize;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Keeps the filter view over the screen. Command 1 applies the stored on/off and notification
 * state; command 4 re-reads colour and strength into a filter that is on screen.
 */
public class MainService extends Service {

	// nature (amber), red, yellow, brown, black
	private static final int[] COLORS = { 0xFFA000, 0xFF0000, 0xFFFF00, 0x8B4513, 0x000000 };

	private View filterView = null;

	public static Intent createIntent(Context context, int command) {
		return new Intent(context, MainService.class).putExtra("command", command);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent is the system restarting the service: apply the stored state.
		int command = intent == null ? 1 : intent.getIntExtra("command", 0);
		// A missing or unknown command reads as 0 and does nothing. Command 4 with no overlay also
		// does nothing, so a change made while the filter is off never adds one.
		if (command == 1 || (command == 4 && filterView != null)) {
			applyState();
		}
		// START_STICKY has the system recreate the service after it is killed, and the restart
		// then arrives with the null intent handled above.
		return START_STICKY;
	}

	private void applyState() {

		if (!AppSettings.isServiceOn(this)) {
			removeFilter();
			return;
		}
		if (filterView == null) {
			filterView = new View(this);
			// The overlay is full screen and neither touchable nor focusable, so touches pass to
			// the apps below.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					LayoutParams.TYPE_SYSTEM_OVERLAY,
					LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			getWindowManager().addView(filterView, params);
		}
		int nPercent = AppSettings.getFilterPercent(this);
		// Alpha is the percent scaled to 0..255 in the top byte, over the RGB from COLORS, so the
		// colour index must lie in 0..4. For example, 55 percent gives 55 * 255 / 100 = 140
		// (0x8C), which over brown makes 0x8C8B4513.
		filterView.setBackgroundColor((nPercent * 255 / 100) << 24 | COLORS[AppSettings.getColorIndex(this)]);

		if (AppSettings.isNoteStatusOn(this)) {
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
			Notification notification = new Notification.Builder(this)
					.setSmallIcon(R.drawable.ic_turn_on)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(getString(R.string.notification_text, nPercent))
					.setOngoing(true)
					.setContentIntent(contentIntent)
					.build();
			getNotificationManager().notify(1, notification);
		} else {
			getNotificationManager().cancel(1);
		}
	}

	private void removeFilter() {

		if (filterView != null) {
			getWindowManager().removeView(filterView);
			filterView = null;
		}
		getNotificationManager().cancel(1);
	}

	private WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		removeFilter();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
