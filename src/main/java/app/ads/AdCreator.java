/*
 * Creates the app's ad loaders for an ad request.
 */
package app.ads;

import android.app.Activity;

import app.ads.config.AdParams;

/**
 * Each create method builds a new loader for one ad request from its AdParams and the activity
 * that will show it.
 */
public interface AdCreator {
    NativeAdSlot createNativeAd(AdParams info, Activity activity);

    AdHandle createRewardAd(AdParams info, Activity activity);

    /**
     * sort picks which kind of interactive ad is built for the request.
     */
    InteractiveAd createInteractiveAd(AdParams info, Activity activity, int sort);

    /**
     * eeopId and channelId narrow the reward video to one given source, not the one the ad code
     * picks by default.
     */
    AdHandle createRewardAdForChannel(AdParams info, String eeopId, String channelId, Activity activity);

    FullscreenAdLoader createFullscreenAd(AdParams param, Activity activity);

    AdBase createBannerAd(AdParams info, Activity ac);

    /**
     * Returns the handler told when a full-screen or reward ad shown for this activity closes.
     */
    BannerAdapterBase createCloseHandler(Activity activity);

    CacheLoader getCacheLoader(Activity activity);
}
