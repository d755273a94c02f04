/*
 * Native ad callbacks. Either outcome stops the loading image's animation and hides it; a
 * successful load also shows the ad container and binds the static MainActivity.nativeAd into the
 * activity's inflated view.
 */
package com.velverio.protectionyeuxvize;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class NativeAdLoadListener implements AdListener {

	private final MainActivity activity;

	NativeAdLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		hideLoading();
		activity.nativeAdContainer.setVisibility(View.VISIBLE);
		MainActivity.bindNativeAd(MainActivity.nativeAd, activity.nativeAdInflatedView, activity);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		hideLoading();
	}

	private void hideLoading() {
		activity.loadingImage.clearAnimation();
		activity.loadingImage.setVisibility(View.GONE);
	}
}
