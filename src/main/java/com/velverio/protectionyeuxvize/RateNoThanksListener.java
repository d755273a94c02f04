/*
 * Decline handler for the activity's rate dialog: it dismisses the dialog and finishes the
 * activity, while the rate prompt stays enabled.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class RateNoThanksListener implements View.OnClickListener {

	private final MainActivity activity;

	RateNoThanksListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rateDialog.dismiss();
		// finish as the back press that raised the dialog would have
		activity.finish();
	}
}
