/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.Plain;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Plain.post(() -> {
            if (Plain.isValidUnit(adUnitId)) {
                ready = true;
                if (listener != null) listener.onAdLoaded(Plain.ad(adUnitId));
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, Plain.noFill());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shown to the end: displayed, the user's reward, then hidden. */
    public void showAd() {
        ready = false;
        final MaxAd ad = Plain.ad(adUnitId);
        // Fires all three at once; in MAX, hidden waits until the user closes the ad.
        Plain.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
                // Fixed amount of 1 here; MAX passes the ad unit's configured reward.
                listener.onUserRewarded(ad, () -> 1);
                listener.onAdHidden(ad);
            }
        });
    }
}
