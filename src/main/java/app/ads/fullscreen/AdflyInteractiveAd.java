/*
 * Adfly-backed interactive ad. showInteractive builds a link from the interactive config returned
 * for argument 1 plus the GAID value held by AdInitManager, and hands it to AdHelper.logEvent.
 * showIcon places a freshly built InteractiveAdView into the given container. Rewards and GSpace
 * are not supported and answer with error -1, while loadIcon always succeeds because the icon view
 * is created on demand.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adfly.sdk.interactive.InteractiveAdView;

import app.ads.InteractiveAd;
import app.ads.config.AdConfigResponse;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.mediation.AdHelper;

public class AdflyInteractiveAd extends AdLoader implements InteractiveAd {
    public AdflyInteractiveAd(AdParams builder, AdInfo config, Activity activity) {
        super(builder, config, activity, false);
    }

    @Override
    public void loadRewards(NativeAdViewListener callback) {
        callback.onError(-1, "Method not implemented");
    }

    @Override
    public void showInteractive(InteractiveAd.NativeAdListener listener) {
        AdConfigResponse.InteractiveConfig adflyInteractiveConfig = AdInitManager.getInstance().findInteractiveConfig(1);
        // A missing config or a blank placement id stops here with error 0, before any link is
        // built.
        if (adflyInteractiveConfig == null//Adfly is null
                || DeviceInfoHelper.isBlank(adflyInteractiveConfig.getPlacementId())) {//placementId is null
            listener.onError(0, "interactive config is null");
            return;
        }

        // The app key, placement id and GAID fill the three query parameters in that order.
        final String actionUrl = String.format("https://api.adfly.global/igr?partner=%s&widgetId=%s&adid=%s",
                adflyInteractiveConfig.getAppKey(),
                adflyInteractiveConfig.getPlacementId(),
                AdInitManager.getInstance().getGaid());

        AdHelper.logEvent(1, actionUrl, "", getActivity());
        // onAdShow is reported as soon as the link is handed off, not when anything is actually
        // displayed.
        listener.onAdShow();
    }

    @Override
    public void showGSpace(InteractiveAd.NativeAdListener listener) {
        if (listener == null) {
            return;
        }
        listener.onError(-1, "Method not implemented");
    }

    @Override
    public void showIcon(ViewGroup inContainerView, InteractiveAd.NativeAdListener listener) {
        final InteractiveAdView adflyAdView = new InteractiveAdView(getActivity());
        adflyAdView.setLayoutParams(new ViewGroup.LayoutParams(requestParams.getAdWidth(), requestParams.getAdHeight()));
        adflyAdView.g(false, getConfig().getAdId());
        // Any previous content is removed so that repeated calls leave a single icon view.
        inContainerView.removeAllViews();
        inContainerView.addView(adflyAdView);
        listener.onAdShow();
    }

    @Override
    public void loadIcon(@NonNull LoadCallback callback) {
        callback.onSuccess();
    }
}
