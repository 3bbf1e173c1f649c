/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.ads;

/** Present so that the app's check that the SDK is on the class path passes. */
public class MobileAdsInitProvider {
}
