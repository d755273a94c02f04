/*
 * Click handler that selects colour index 3, brown in MainService's COLORS, through the activity.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class BrownColorListener implements View.OnClickListener {

	private final MainActivity activity;

	BrownColorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setColorSelection(3);
	}
}
