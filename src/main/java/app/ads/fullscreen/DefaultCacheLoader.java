/*
 * Warms the ad cache for an ad code and answers whether an ad is already cached. loadAd and
 * preloadAd build the same 1080x1920 request but get their loader from different AdFactory
 * methods. Both forward preload results to the optional callback, and a loader that cannot preload
 * yields error 500. The two cached checks look up the AdInfo for a priority and ask AdCache
 * whether that channel, priority and ad id are loaded.
 */
package app.ads.fullscreen;

import android.app.Activity;

import app.R;
import app.ads.AdHandle;
import app.ads.AdLoadable;
import app.ads.CacheLoader;
import app.ads.FullscreenAdLoader;
import ad.callback.ResultCallback;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.factory.AdLoaderFactory;
import app.ads.manager.AdManager;

/**
 * 缓存加载器
 */
public class DefaultCacheLoader implements CacheLoader {

    /**
     * Passed to every loader that AdFactory creates, and also used to read the error string
     * resource.
     */
    public final Activity activity;

    public DefaultCacheLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CacheLoader loadAd(String adCode, final CacheCallback callback) {
        AdParams adParams = new AdParams.Builder().adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        // Asks for a reward video loader, unlike preloadAd, which asks for a fullscreen loader.
        AdHandle loader = AdLoaderFactory.createRewardVideoAd(adParams, activity);
        // Only loaders that implement AdLoadable can preload. For any other loader the callback
        // gets 500 and nothing is loaded.
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).preloadAd(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, activity.getString(R.string.cache_loader_is_not_implemented));
            }
        }
        // Returns itself whatever the outcome so calls can be chained; the result arrives only
        // through the callback.
        return this;
    }

    @Override
    public CacheLoader preloadAd(String adCode, final CacheCallback callback) {
        AdParams adParams = new AdParams.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();

        FullscreenAdLoader loader = AdLoaderFactory.createFullscreenAd(adParams, activity);
        if (loader instanceof AdLoadable) {
            ((AdLoadable) loader).preloadAd(new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, activity.getString(R.string.cache_loader_is_not_implemented));
            }
        }


        return this;
    }

    @Override
    public boolean isHighPriorityCached(String adKey) {
        // Priority 5 is checked as the high tier and 4 as the low tier. The same number is passed
        // to both obtainAdInfo and AdCache.isLoaded.
        return checkCache(adKey, 5);
    }

    @Override
    public boolean isLowPriorityCached(String adKey) {
        return checkCache(adKey, 4);
    }

    public final boolean checkCache(String adKey, int priority) {
        AdInfo adInfo = AdManager.obtainAdInfo(adKey, priority);
        // An ad key with no AdInfo for this priority is treated as not cached.
        if (adInfo == null) {
            return false;
        }
        String adId = adInfo.getAdId();
        // A null ad id is turned into an empty string before the cache lookup.
        return AdCache.isLoaded(adInfo.getChannel(), priority, adId == null ? "" : adId);
    }
}
