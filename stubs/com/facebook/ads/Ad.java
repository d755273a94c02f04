// Stand-in of the Facebook Audience Network SDK's ad type.
package com.facebook.ads;

public interface Ad {
}
