/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import android.app.Activity;
import android.view.View;

public class OfmNativeAd {
    private final String placementId;
    public boolean destroyed;

    OfmNativeAd(String placementId) {
        this.placementId = placementId;
    }

    /** The render's own view, filled by the render with this ad's content. */
    public View renderWithView(Activity activity, OfmNativeAdRender render) {
        View view = render.createView(activity);
        render.renderAdView(view, new OfmFeedInfo(placementId));
        return view;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
