// Stand-in of the Facebook Audience Network SDK: serves one plain house ad, fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

	public enum MediaCacheFlag { ALL }

	public static class Image {

		private final int width, height;

		Image(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setMediaViewAutoplay(boolean autoplay) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Reports the house ad loaded on the main looper. */
	public void loadAd(MediaCacheFlag flag) {
		// Always succeeds with no request, where the SDK fetches an ad and may call onError.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded(this);
			}
		});
	}

	public String getAdTitle() {
		return "Eye Protection";
	}

	public String getAdBody() {
		return "Rest your eyes with a screen filter.";
	}

	public String getAdCallToAction() {
		return "Open";
	}

	public Image getAdIcon() {
		return new Image(128, 128);
	}

	public Image getAdCoverImage() {
		return new Image(1200, 628);
	}

	/** Shows a plain colour in place of the image; nothing is downloaded. */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
		imageView.setImageDrawable(new ColorDrawable(0xFF43A047));
	}

	/**
	 * Does nothing here, where the SDK registers views for clicks and impressions.
	 */
	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}

	public void destroy() {
		listener = null;
	}
}
