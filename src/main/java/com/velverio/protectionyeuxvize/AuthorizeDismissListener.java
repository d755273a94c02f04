/*
 * Cancel handler for the AlertDialog it was built with. When the dialog is cancelled, for example
 * by the back key, it dismisses that same dialog and does nothing else.
 */
package com.velverio.protectionyeuxvize;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AuthorizeDismissListener implements DialogInterface.OnCancelListener {

	private final MainActivity activity;
	private final AlertDialog dialog;

	AuthorizeDismissListener(MainActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
	}
}
