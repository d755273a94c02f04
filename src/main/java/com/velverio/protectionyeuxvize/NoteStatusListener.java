/*
 * Flips the stored notification flag, swaps the setting image to match and sends command 1. The
 * service then posts or cancels its notification from the newly stored value.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

class NoteStatusListener implements View.OnClickListener {

	private final MainActivity activity;

	NoteStatusListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean bNoteOpen = !AppSettings.isNoteStatusOn(activity);
		AppSettings.setNoteStatusOn(activity, bNoteOpen);
		activity.noteStatusImage.setImageResource(bNoteOpen ? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
		activity.startService(MainService.createIntent(activity, 1));
	}
}
