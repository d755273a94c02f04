/*
 * Follows the strength seek bar. Every progress change, from a drag or from code, updates the
 * percent label and stores the value; while the filter is on, it also sends command 4 so the
 * service recolours its view.
 */
package com.velverio.protectionyeuxvize;

import android.widget.SeekBar;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final MainActivity activity;

	FilterSeekBarListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.filterPercentText.setText(progress + "%");
		AppSettings.setFilterPercent(activity, progress);
		if (activity.serviceOn) {
			activity.startService(MainService.createIntent(activity, 4));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
