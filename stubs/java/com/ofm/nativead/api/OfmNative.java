/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import android.content.Context;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

import java.util.Map;

public class OfmNative {
    private final String placementId;
    private OfmNativeLoadListener listener;
    public Map<String, Object> configMap;

    public OfmNative(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId) {
    }

    public void setAdListener(OfmNativeLoadListener listener) {
        this.listener = listener;
    }

    public void setConfigMap(Map<String, Object> configMap) {
        this.configMap = configMap;
    }

    public void load(Map<String, Object> extra) {
        OfmSDK.post(() -> {
            if (OfmSDK.isValidPlacement(placementId)) {
                listener.onNativeLoaded(new OfmNativeAd(placementId), new PlainAdInfo(placementId));
            } else {
                listener.onNativeFailed(OfmAdError.noFill());
            }
        });
    }
}
