/*
 * Builds the loader for an ad request: the config's AdInfo for the ad code and type names the
 * network (channel), and each network has its loader. No AdInfo, or a network without a loader for
 * that type, gives null. Types: 0 feed, 2 banner, 4 reward video, 5 full screen; interactive ads
 * by their sort (0 OkSpin GSpace, 1 AdFly, 3 web page, others not implemented).
 */
package app.ads.factory;

import android.app.Activity;

import app.ads.AdBase;
import app.ads.AdHandle;
import app.ads.BannerAdapterBase;
import app.ads.FullscreenAdLoader;
import app.ads.InteractiveAd;
import app.ads.NativeAdSlot;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.fullscreen.AdflyInteractiveAd;
import app.ads.fullscreen.AdmobBannerAd;
import app.ads.fullscreen.AdmobInterstitialLoader;
import app.ads.fullscreen.AdmobRewardLoader;
import app.ads.fullscreen.BannerAdLoader;
import app.ads.fullscreen.FeedAdLoader;
import app.ads.fullscreen.FullscreenVideoAdLoader;
import app.ads.fullscreen.OfmFullscreenVideoAdLoader;
import app.ads.fullscreen.GSpaceInteractiveAd;
import app.ads.fullscreen.IronSourceFullScreenAdLoader;
import app.ads.fullscreen.MaxBannerAdLoader;
import app.ads.fullscreen.NativeAdLoader;
import app.ads.fullscreen.RewardVideoAdLoader;
import app.ads.fullscreen.RewardedVideoLoader;
import app.ads.fullscreen.StubAdLoader;
import app.ads.fullscreen.WebInteractiveAd;
import app.ads.manager.AdManager;
import app.ads.manager.LogUtil;

/**
 * Each method looks up the AdInfo for the ad code and type, then switches on its channel; every
 * unmatched channel, like a missing AdInfo, gives null, so callers must check for null.
 */
public class AdLoaderFactory {
    public static NativeAdSlot createNativeAd(AdParams params, Activity activity) {
        // Type 0 is the feed type; only max_un and topon_un have feed loaders.
        AdInfo info = AdManager.obtainAdInfo(params.getAdCode(), 0);
        if (info == null) {
            return null;
        }
        // The channel must not be null: a switch on a null String throws NullPointerException
        // instead of reaching default.
        switch (info.getChannel()) {
            case "max_un":
                return new FeedAdLoader(params, info, activity);
            case "topon_un":
                return new NativeAdLoader(params, info, activity);
            default:
                return null;
        }
    }

    public static AdHandle createRewardVideoAd(AdParams params, Activity activity) {
        // Uses whatever AdInfo the ad code has for type 4, whichever channel that is.
        return rewardLoader(params, AdManager.obtainAdInfo(params.getAdCode(), 4), activity);
    }

    /**
     * A reward video of the given network (channel) for the ad code.
     */
    public static AdHandle createRewardVideoAdForChannel(AdParams params, String channel, Activity activity) {
        // Looks up the AdInfo for this exact channel; the loader is then chosen by that AdInfo's
        // own channel in rewardLoader.
        return rewardLoader(params, AdManager.getAdInfoByCode(params.getAdCode(), channel, 4), activity);
    }

    /**
     * Shared by both reward paths so the channel-to-loader mapping lives in one place; each loader
     * gets the AdInfo and its ad id.
     */
    private static AdHandle rewardLoader(AdParams params, AdInfo info, Activity activity) {
        if (info == null) {
            return null;
        }
        // ironsource has no reward loader here, so an ironsource reward AdInfo gives null, while
        // the same channel for full screen gives IronSourceFullScreenAdLoader.
        switch (info.getChannel()) {
            case "max_un":
                return new RewardedVideoLoader(params, info, info.getAdId(), activity);
            case "topon_un":
                return new RewardVideoAdLoader(params, info, info.getAdId(), activity);
            case "googleadmob":
                return new AdmobRewardLoader(params, info, info.getAdId(), activity);
            default:
                return null;
        }
    }

    public static FullscreenAdLoader createFullscreenAd(AdParams params, Activity activity) {
        AdInfo info = AdManager.obtainAdInfo(params.getAdCode(), 5);
        if (info == null) {
            return null;
        }
        // Full screen is the only type with four networks: max_un, topon_un, googleadmob and
        // ironsource.
        switch (info.getChannel()) {
            case "max_un":
                return new FullscreenVideoAdLoader(params, info, info.getAdId(), activity);
            case "topon_un":
                return new OfmFullscreenVideoAdLoader(params, info, info.getAdId(), activity);
            case "googleadmob":
                return new AdmobInterstitialLoader(params, info, info.getAdId(), activity);
            case "ironsource":
                return new IronSourceFullScreenAdLoader(params, info, info.getAdId(), activity);
            default:
                return null;
        }
    }

    public static AdBase createBannerAd(AdParams params, Activity activity) {
        AdInfo info = AdManager.obtainAdInfo(params.getAdCode(), 2);
        if (info == null) {
            return null;
        }
        // Banners come from max_un, topon_un or googleadmob; any other channel gives null.
        switch (info.getChannel()) {
            case "max_un":
                return new MaxBannerAdLoader(params, info, activity);
            case "topon_un":
                return new BannerAdLoader(params, info, activity);
            case "googleadmob":
                return new AdmobBannerAd(params, info, activity);
            default:
                return null;
        }
    }

    public static InteractiveAd createInteractiveAd(AdParams params, Activity activity, int sort) {
        // The AdInfo comes from the sort alone, not from the request's ad code.
        AdInfo info = AdManager.createInteractiveAdInfo(sort);
        if (info == null) {
            return null;
        }
        // The sort, not the channel, picks the loader; sort 2 or any value other than 0, 1 and 3
        // falls to StubAdLoader, so a non-null AdInfo never gives null here.
        switch (sort) {
            case 0:
                return new GSpaceInteractiveAd(params, info, activity);
            case 1:
                return new AdflyInteractiveAd(params, info, activity);
            case 3:
                return new WebInteractiveAd(params, info, activity);
            default:
                return new StubAdLoader(params, info, activity);
        }
    }

    /**
     * The handler told when a full-screen or reward ad shown for the activity has closed: it logs
     * the close for the activity.
     */
    public static BannerAdapterBase createBannerAdapter(final Activity activity) {
        // A new handler per call, holding the activity only to name it in the log; the extra
        // argument is not used.
        return new BannerAdapterBase() {
            @Override
            public void onFullScreenClose(String adCode, Object extra) {
                // For example, ad code "a1" closing on an activity class MainActivity logs "full
                // screen closed a1 on MainActivity" under tag AdClose.
                LogUtil.logInfo("AdClose", "full screen closed " + adCode + " on " + activity.getClass().getSimpleName());
            }

            @Override
            public void onRewardClose(String adCode, Object extra) {
                LogUtil.logInfo("AdClose", "reward video closed " + adCode + " on " + activity.getClass().getSimpleName());
            }
        };
    }
}
