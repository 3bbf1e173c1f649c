/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

import java.util.Map;

public class OfmInterstitial {
    private final String placementId;
    private OfmInterstitialListener listener;
    private boolean ready;

    public OfmInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(OfmInterstitialListener listener) {
        this.listener = listener;
    }

    public void load(Map<String, Object> extra) {
        OfmSDK.post(() -> {
            if (OfmSDK.isValidPlacement(placementId)) {
                ready = true;
                if (listener != null) listener.onInterstitialAdLoaded(new PlainAdInfo(placementId));
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(OfmAdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        final PlainAdInfo info = new PlainAdInfo(placementId);
        OfmSDK.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
