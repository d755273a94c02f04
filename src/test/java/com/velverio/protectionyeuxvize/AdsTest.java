/*
 * Robolectric checks of the main screen's ads. The native ad must be shown, with its media view
 * sized from the cover ratio under a height cap. The interstitial must be shown at twelve seconds
 * and then reloaded, but not once the activity has been taken down. A close of the interstitial is
 * counted as the sign that it was shown.
 */
package com.velverio.protectionyeuxvize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static MainActivity startAndIdle() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the main-looper tasks already due, so the ad callbacks have run before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View media(MainActivity activity) {
		return activity.findViewById(R.id.nativeAdMedia);
	}

	@Test
	public void nativeAdIsBoundOnLoad() {
		// the default screen is 320 x 470 px: a 1200 x 628 cover would be 167 px high, capped to 470 / 3
		MainActivity activity = startAndIdle();
		assertEquals(View.VISIBLE, activity.nativeAdContainer.getVisibility());
		assertEquals(View.GONE, activity.loadingImage.getVisibility());
		assertEquals("Eye Protection", ((TextView) activity.findViewById(R.id.nativeAdTitle)).getText().toString());
		assertEquals(320, media(activity).getLayoutParams().width);
		// 470 / 3 is 156 in integer division, below the 167 that the ratio asks for.
		assertEquals(156, media(activity).getLayoutParams().height);
	}

	@Test
	@Config(qualifiers = "h640dp")
	public void mediaKeepsCoverRatioBelowTheCap() {
		// At 640 dp height the cap is above 167, so the ratio alone sets the height.
		assertEquals(167, media(startAndIdle()).getLayoutParams().height);
	}

	private static int[] countCloses(MainActivity activity) {
		int[] closed = { 0 };
		// The subclass counts each close and still calls the original, so the reload is tested
		// too.
		activity.interstitialAd.setAdListener(new InterstitialLoadListener(activity) {
			@Override
			public void onAdClosed() {
				closed[0]++;
				super.onAdClosed();
			}
		});
		return closed;
	}

	@Test
	public void interstitialShowsAtTwelveSeconds() {
		long created = SystemClock.uptimeMillis();
		MainActivity activity = startAndIdle();
		int[] closed = countCloses(activity);
		// Advances to 11.9 s after a time read before the activity was built, so the show due at
		// twelve seconds has not run yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 11900 - SystemClock.uptimeMillis()));
		assertEquals(0, closed[0]);
		// onCreate posts the show a few looper milliseconds after the activity is built
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, closed[0]);
		assertTrue("the next interstitial is loaded", activity.interstitialAd.isLoaded());
	}

	@Test
	public void noInterstitialAfterLeavingEarly() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int[] closed = countCloses(controller.get());
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertEquals(0, closed[0]);
	}
}
