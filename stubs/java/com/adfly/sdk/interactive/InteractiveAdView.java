/* Stand-in for AdFly's interactive ad view (see README: stubs/): a solid view that shows the placement it loads. */
package com.adfly.sdk.interactive;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class InteractiveAdView extends FrameLayout {
    public String placementId;

    public InteractiveAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(156, 39, 176));
    }

    /** Loads the placement; the flag asks for auto refresh. */
    public void g(boolean autoRefresh, String placementId) {
        this.placementId = placementId;
        setContentDescription(placementId);
    }
}
