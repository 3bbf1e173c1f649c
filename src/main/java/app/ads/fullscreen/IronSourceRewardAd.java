/*
 * IronSource's reward video, which the app shows through the SDK's own rewarded video state.
 */
package app.ads.fullscreen;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceRewardAd {
    public static boolean isAdAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }
}
