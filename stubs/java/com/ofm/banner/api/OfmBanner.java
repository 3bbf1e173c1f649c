/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.banner.api;

import android.content.Context;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

import java.util.Map;

public class OfmBanner {
    private final Context context;
    private final String placementId;
    private OfmBannerLoadListener listener;
    private OfmBannerAd loaded;
    public Map<String, Object> configMap;

    public OfmBanner(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(OfmBannerLoadListener listener) {
        this.listener = listener;
    }

    public void setConfigMap(Map<String, Object> configMap) {
        this.configMap = configMap;
    }

    public void load(Map<String, Object> extra) {
        OfmSDK.post(() -> {
            if (!OfmSDK.isValidPlacement(placementId)) {
                listener.onBannerFailed(OfmAdError.noFill());
                return;
            }
            loaded = new OfmBannerAd(context, placementId);
            listener.onBannerLoaded(new PlainAdInfo(placementId));
        });
    }

    /** Hands the loaded ad out once. */
    public OfmBannerAd popBannerAd() {
        OfmBannerAd ad = loaded;
        loaded = null;
        return ad;
    }
}
