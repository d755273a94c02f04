// Stand-in of the Facebook Audience Network SDK's ad listener.
package com.facebook.ads;

public interface AdListener {

	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);
}
