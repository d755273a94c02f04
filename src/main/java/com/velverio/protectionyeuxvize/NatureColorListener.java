/*
 * Click handler that selects colour index 0, nature (amber) in MainService's COLORS, through the
 * activity.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class NatureColorListener implements View.OnClickListener {

	private final MainActivity activity;

	NatureColorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setColorSelection(0);
	}
}
