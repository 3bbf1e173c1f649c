/*
 * Warms the ad cache for an ad code and answers whether an ad for it is cached.
 */
package app.ads;

public interface CacheLoader {
    CacheLoader loadAd(String adCode, CacheCallback callback);

    CacheLoader preloadAd(String adCode, CacheCallback callback);

    boolean isHighPriorityCached(String adCode);

    boolean isLowPriorityCached(String adCode);

    interface CacheCallback {
        void onSuccess();

        void onError(int code, String message);
    }
}
