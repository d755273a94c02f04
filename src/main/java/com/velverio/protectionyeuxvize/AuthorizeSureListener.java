/*
 * Click handler for the confirm view of the AlertDialog it holds. It dismisses the dialog, opens
 * the system usage access settings screen through the activity, and then has the activity show its
 * guide overlay using the stored context.
 */
package com.velverio.protectionyeuxvize;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AuthorizeSureListener implements View.OnClickListener {

	private final MainActivity activity;
	private final Context context;
	private final AlertDialog dialog;

	AuthorizeSureListener(MainActivity activity, Context context, AlertDialog dialog) {
		this.activity = activity;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
		// the guide overlay stands over the settings list
		activity.showMaskingGuide(context);
	}
}
