/*
 * Web-based interactive ad that supports only showInteractive. It takes the interaction URL from
 * the config returned for argument 3, appends the GAID value, and hands the result to
 * AdHelper.logEvent. Every other entry point reports "Method not implemented", except loadIcon,
 * which always succeeds.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.InteractiveAd;
import app.ads.config.AdConfigResponse;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.mediation.AdHelper;

public class WebInteractiveAd extends AdLoader implements InteractiveAd {
    public WebInteractiveAd(AdParams builder, AdInfo config, Activity activity) {
        super(builder, config, activity, false);
    }

    @Override
    public void loadRewards(NativeAdViewListener callback) {
        callback.onError(-1, "Method not implemented");
    }

    @Override
    public void showInteractive(NativeAdListener listener) {
        AdConfigResponse.InteractiveConfig adflyInteractiveConfig = AdInitManager.getInstance().findInteractiveConfig(3);
        // A missing config or a blank interaction URL ends with error -1, and nothing is logged.
        if (adflyInteractiveConfig == null
                || DeviceInfoHelper.isBlank(adflyInteractiveConfig.getInteractionUrl())) {
            listener.onError(-1, "interactive config is null");
            return;
        }

        // The GAID is appended with "&", so the configured URL is expected to already contain a
        // query string.
        final String actionUrl = String.format("%s&gaid=%s", adflyInteractiveConfig.getInteractionUrl(),
                AdInitManager.getInstance().getGaid());

        AdHelper.logEvent(1, actionUrl, "", getActivity());
        // Success is reported right after the hand-off, not after any page is shown.
        listener.onAdShow();
    }

    @Override
    public void showGSpace(NativeAdListener listener) {
        listener.onError(-1, "Method not implemented");
    }

    @Override
    public void showIcon(ViewGroup inContainerView, NativeAdListener listener) {
        listener.onError(-1, "Method not implemented");
    }

    @Override
    public void loadIcon(LoadCallback callback) {
        callback.onSuccess();
    }

}
