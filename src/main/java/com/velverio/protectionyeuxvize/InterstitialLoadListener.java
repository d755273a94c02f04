/*
 * Ad listener tied to one activity. Of the ad events it reacts only to a close, by requesting a
 * fresh ad with a default request into the activity's interstitialAd.
 */
package com.velverio.protectionyeuxvize;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialLoadListener extends AdListener {

	private final MainActivity activity;

	InterstitialLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	/** Loads the next interstitial once one has been seen. */
	@Override
	public void onAdClosed() {
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
