/*
 * Click handler for a view inside the AlertDialog it was built with. A click only dismisses that
 * dialog, changing no setting and starting nothing.
 */
package com.velverio.protectionyeuxvize;

import android.app.AlertDialog;
import android.view.View;

class AuthorizeCancelListener implements View.OnClickListener {

	private final MainActivity activity;
	private final AlertDialog dialog;

	AuthorizeCancelListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
