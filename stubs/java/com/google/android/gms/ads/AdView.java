/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight(adSize.height);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** A plain banner: a solid view, then loaded and impression callbacks. */
    public void loadAd(AdRequest request) {
        MainThread.post(() -> {
            if (adListener == null) {
                return;
            }
            if (!MainThread.isValidUnit(adUnitId)) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            View banner = new View(getContext());
            banner.setBackgroundColor(Color.rgb(66, 133, 244));
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
