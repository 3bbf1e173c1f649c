/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/** The plain native ad's content: the placement as its title, a solid media view. */
public class OfmFeedInfo {
    private final String placementId;

    OfmFeedInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "A plain native ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "ofm";
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(FrameLayout parent, int width) {
        View media = new View(parent.getContext());
        media.setBackgroundColor(Color.rgb(121, 85, 72));
        media.setMinimumHeight(150);
        return media;
    }
}
