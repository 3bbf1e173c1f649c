/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ofm.interstitial.api;

public interface OfmInterstitialListener {
}
