/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation.nativeAds;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.Plain;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Activity activity;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Plain.post(() -> {
            if (listener == null) return;
            if (Plain.isValidUnit(adUnitId)) {
                listener.onNativeAdLoaded(new MaxNativeAdView(activity), Plain.ad(adUnitId));
            } else {
                listener.onNativeAdLoadFailed(adUnitId, Plain.noFill());
            }
        });
    }

    /**
     * Empty here; in MAX this destroys the given native ad and frees its resources.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
