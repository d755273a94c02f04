/*
 * AlertDialog button handler that delegates to RateOkListener.rate, which opens the market page
 * and disables rate prompts.
 */
package com.velverio.protectionyeuxvize;

import android.content.DialogInterface;

class RatePositiveListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	RatePositiveListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateOkListener.rate(activity);
	}
}
