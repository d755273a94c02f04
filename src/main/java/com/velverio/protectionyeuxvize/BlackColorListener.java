/*
 * Click handler that selects colour index 4, black in MainService's COLORS, through the activity.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class BlackColorListener implements View.OnClickListener {

	private final MainActivity activity;

	BlackColorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setColorSelection(4);
	}
}
