/*
 * Creates interstitial or reward ad handles by ad code and reports ad events.
 */
package app.ads.loader;

import app.ads.AdHandle;

public interface AdLoader {
    AdHandle createInterstitialAd(String adCode);
    AdHandle createRewardAd(String adCode);
    void reportAdEvent(AdEvent event, String template, int status, String isp, String entity);
}
