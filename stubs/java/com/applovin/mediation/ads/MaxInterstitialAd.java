/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.Plain;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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

    /**
     * Reports hidden right after displayed; in MAX, onAdHidden waits until the user closes the ad.
     */
    public void showAd() {
        ready = false;
        final MaxAd ad = Plain.ad(adUnitId);
        Plain.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
                listener.onAdHidden(ad);
            }
        });
    }
}
