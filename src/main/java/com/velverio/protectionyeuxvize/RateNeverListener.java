/*
 * Dialog button handler that only stores the rate prompt as disabled; unlike RatePositiveListener,
 * it opens no market page.
 */
package com.velverio.protectionyeuxvize;

import android.content.DialogInterface;

class RateNeverListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	RateNeverListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppSettings.setRatePromptEnabled(activity, false);
	}
}
