/*
 * Click handler that selects colour index 2, yellow in MainService's COLORS, through the activity.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class YellowColorListener implements View.OnClickListener {

	private final MainActivity activity;

	YellowColorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setColorSelection(2);
	}
}
