/*
 * Toggles the filter by flipping the activity's flag, storing it, swapping the switch image and
 * sending command 1. The value is stored first because the service reads on/off from settings, not
 * from the intent.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class ImageSwitchListener implements View.OnClickListener {

	private final MainActivity activity;

	ImageSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.serviceOn = !activity.serviceOn;
		AppSettings.setServiceOn(activity, activity.serviceOn);
		activity.switchImage.setImageResource(activity.serviceOn ? R.drawable.ic_turn_on : R.drawable.ic_turn_off);
		activity.startService(MainService.createIntent(activity, 1));
	}
}
