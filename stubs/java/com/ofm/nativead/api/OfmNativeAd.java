/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import android.app.Activity;
import android.view.View;

import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.adinfo.PlainAdInfo;

public class OfmNativeAd {
    private final String placementId;
    public boolean destroyed;
    private OfmNativeEventListener listener;

    OfmNativeAd(String placementId) {
        this.placementId = placementId;
    }

    /** The render's own view, filled by the render with this ad's content. */
    public View renderWithView(Activity activity, OfmNativeAdRender render) {
        View view = render.createView(activity);
        render.renderAdView(view, new OfmFeedInfo(placementId));
        if (listener != null) {
            OfmSDK.post(() -> listener.onAdImpressed(new PlainAdInfo(placementId)));
        }
        return view;
    }

    /** The event listener hears the impression once the ad's view is rendered. */
    public void setNativeEventListener(OfmNativeEventListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
