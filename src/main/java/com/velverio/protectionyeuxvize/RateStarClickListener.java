/*
 * Adds only a name to RateOkListener, so a click on it also dismisses the activity's rate dialog.
 */
package com.velverio.protectionyeuxvize;

/** A tap on the stars rates as the rate button does. */
class RateStarClickListener extends RateOkListener {

	RateStarClickListener(MainActivity activity) {
		super(activity);
	}
}
