// Stand-in of the Facebook Audience Network SDK's ad error.
package com.facebook.ads;

public class AdError {
}
