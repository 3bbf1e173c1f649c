/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.interstitial.api;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;

public interface OfmInterstitialListener {
    void onInterstitialAdLoaded(IFilledAdInfo info);

    void onInterstitialAdLoadFail(OfmAdError error);

    void onInterstitialAdShow(IAdInfo info);

    void onInterstitialAdClicked(IAdInfo info);

    void onInterstitialAdClose(IAdInfo info);

    void onInterstitialAdVideoStart(IAdInfo info);

    void onInterstitialAdVideoEnd(IAdInfo info);

    void onInterstitialAdVideoError(OfmAdError error);
}
