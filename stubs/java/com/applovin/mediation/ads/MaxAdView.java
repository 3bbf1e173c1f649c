/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.Plain;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.rgb(0, 150, 136));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Plain.post(() -> {
            if (listener == null) return;
            if (Plain.isValidUnit(adUnitId)) {
                MaxAd ad = Plain.ad(adUnitId);
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, Plain.noFill());
            }
        });
    }

    /**
     * Only drops the listener here; the MAX view's destroy also frees the ad and its resources.
     */
    public void destroy() {
        listener = null;
    }
}
