/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

import java.util.Map;

public class OfmRewardVideo {
    private final String placementId;
    private OfmRewardVideoListener listener;
    private boolean ready;

    public OfmRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(OfmRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load(Map<String, Object> extra) {
        OfmSDK.post(() -> {
            if (OfmSDK.isValidPlacement(placementId)) {
                ready = true;
                if (listener != null) listener.onRewardedVideoAdLoaded(new PlainAdInfo(placementId));
            } else if (listener != null) {
                listener.onRewardedVideoAdFailed(OfmAdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Played to the end: start, end, the reward, then closed. */
    public void show(Activity activity) {
        ready = false;
        final PlainAdInfo info = new PlainAdInfo(placementId);
        OfmSDK.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
