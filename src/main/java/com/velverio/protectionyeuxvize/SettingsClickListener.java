/*
 * Click handler that opens the system app details screen for this app. It builds the package: URI
 * from getPackageName, so the URI names the installed package.
 */
package com.velverio.protectionyeuxvize;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	private final MainActivity activity;

	SettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
	}
}
