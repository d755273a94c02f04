// Stand-in of the Facebook Audience Network SDK's media view: a plain coloured view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNativeAd(NativeAd nativeAd) {
		// Only sets a colour, where the SDK shows ad media.
		setBackgroundColor(0xFF90CAF9);
	}
}
