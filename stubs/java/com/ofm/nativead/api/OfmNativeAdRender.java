/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class OfmNativeAdRender {
    public int parentViewId;
    public int titleViewId;
    public int descriptionViewId;
    public int callToActionViewId;
    public int sourceViewId;
    public int mainImageViewId;
    public List<View> clickViews;

    public abstract View createView(Context context);

    public abstract void renderAdView(View view, OfmFeedInfo info);

    public void setParentViewId(int id) {
        parentViewId = id;
    }

    public void setTitleViewId(int id) {
        titleViewId = id;
    }

    public void setDescriptionViewId(int id) {
        descriptionViewId = id;
    }

    public void setCalltoActionViewId(int id) {
        callToActionViewId = id;
    }

    public void setSourceViewId(int id) {
        sourceViewId = id;
    }

    public void setMainImageViewId(int id) {
        mainImageViewId = id;
    }

    public void setClickViews(List<View> views) {
        clickViews = views;
    }
}
