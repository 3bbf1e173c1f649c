/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

public class OfmBannerAd {
    private final View view;
    private final String placementId;
    private OfmBannerEventListener listener;

    OfmBannerAd(Context context, String placementId) {
        this.placementId = placementId;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(233, 30, 99));
    }

    /** The event listener hears the show once the banner is handed out. */
    public void setEventListener(OfmBannerEventListener listener) {
        this.listener = listener;
        OfmSDK.post(() -> listener.onBannerShow(new PlainAdInfo(placementId)));
    }

    public View getBannerView() {
        return view;
    }

    /** A destroyed banner lets go of its listener and takes its view off the screen. */
    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
