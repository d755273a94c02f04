// Stand-in of the Facebook Audience Network SDK's AdChoices icon: a small plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdChoicesView extends View {

	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
		// Grey box, where the SDK draws the AdChoices icon.
		setLayoutParams(new ViewGroup.LayoutParams(24, 24));
		setBackgroundColor(0xFF9E9E9E);
	}
}
