/*
 * Rate button handler for the activity's rate dialog. The static rate() is shared with
 * RatePositiveListener, so every rate path opens the market page for getPackageName and disables
 * later prompts.
 */
package com.velverio.protectionyeuxvize;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateOkListener implements View.OnClickListener {

	private final MainActivity activity;

	RateOkListener(MainActivity activity) {
		this.activity = activity;
	}

	/** Opens this app's market page and turns the rate prompts off. */
	static void rate(MainActivity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
		}
		// This line is reached even when no app handles the market address, so prompts stop either
		// way.
		AppSettings.setRatePromptEnabled(activity, false);
	}

	@Override
	public void onClick(View v) {
		rate(activity);
		activity.rateDialog.dismiss();
	}
}
