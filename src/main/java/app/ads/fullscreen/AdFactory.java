/*
 * Implements AdCreator by forwarding each request to a static AdLoaderFactory method and returning
 * the result, with the arguments passed through unchanged; getCacheLoader hands out a
 * DefaultCacheLoader for the activity.
 */
package app.ads.fullscreen;

import android.app.Activity;

import app.ads.AdBase;
import app.ads.AdCreator;
import app.ads.AdHandle;
import app.ads.BannerAdapterBase;
import app.ads.CacheLoader;
import app.ads.FullscreenAdLoader;
import app.ads.InteractiveAd;
import app.ads.NativeAdSlot;
import app.ads.config.AdParams;
import app.ads.factory.AdLoaderFactory;

public class AdFactory implements AdCreator {
    @Override
    public NativeAdSlot createNativeAd(AdParams info, Activity activity) {
        return AdLoaderFactory.createNativeAd(info, activity);
    }

    @Override
    public AdHandle createRewardAd(AdParams info, Activity activity) {
        return AdLoaderFactory.createRewardVideoAd(info, activity);
    }

    @Override
    public InteractiveAd createInteractiveAd(AdParams info, Activity activity, int sort) {
        return AdLoaderFactory.createInteractiveAd(info, activity, sort);
    }

    @Override
    public AdHandle createRewardAdForChannel(AdParams info, String eeopId, String channelId, Activity activity) {
        // Before delegating, this variant sets param 1 and stores eeopId as the error channel on
        // the caller's own AdParams, so the caller sees both changes afterward.
        info.setParam(1);
        info.setErrChannel(eeopId);
        // channelId is given to the factory as a separate argument and is not stored on info.
        return AdLoaderFactory.createRewardVideoAdForChannel(info, channelId, activity);
    }

    @Override
    public FullscreenAdLoader createFullscreenAd(AdParams param, Activity activity) {
        return AdLoaderFactory.createFullscreenAd(param, activity);
    }

    @Override
    public AdBase createBannerAd(AdParams info, Activity ac) {
        return AdLoaderFactory.createBannerAd(info, ac);
    }

    @Override
    public BannerAdapterBase createCloseHandler(Activity activity) {
        return AdLoaderFactory.createBannerAdapter(activity);
    }

    @Override
    public CacheLoader getCacheLoader(Activity activity) {
        return new DefaultCacheLoader(activity);
    }
}
