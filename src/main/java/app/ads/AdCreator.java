/*
 * Creates the app's ad loaders for an ad request.
 */
package app.ads;

import android.app.Activity;

import app.ads.config.AdParams;

public interface AdCreator {
    NativeAdSlot createSplashAd(AdParams info, Activity activity);

    AdHandle createRewardAd(AdParams info, Activity activity);

    InteractiveAd createFeedAd(AdParams info, Activity activity, int feedViewHeight);

    AdHandle createRewardAdForChannel(AdParams info, String eeopId, String channelId, Activity activity);

    FullscreenAdLoader createDrawAd(AdParams param, Activity activity);

    AdBase createInterstitialAd(AdParams info, Activity ac);

    BannerAdapterBase createAppOpenAd(Activity activity);

    CacheLoader getCacheLoader(Activity activity);
}
