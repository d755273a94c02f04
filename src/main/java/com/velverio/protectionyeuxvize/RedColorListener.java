/*
 * Click handler that selects colour index 1, red in MainService's COLORS, through the activity.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class RedColorListener implements View.OnClickListener {

	private final MainActivity activity;

	RedColorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setColorSelection(1);
	}
}
