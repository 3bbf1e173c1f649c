/*
 * Keeps a process-wide map from a key made of the ad name, code id and load UUID to CacheItem
 * entries. Each entry holds the loaded ad, its timestamp and a queue of pending requests. Creating
 * an instance registers an empty placeholder for its key if the key is absent. The static isLoaded
 * builds the same key, rejects entries that are near expiry, and asks AdManager whether the stored
 * ad is ready. Entries count as expired after 3,000,000 ms.
 */
package app.ads.fullscreen;

import app.ads.manager.AdManager;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc 广告缓存工具
 */
public class AdCache<TAd, TListener> {

    /**
     * Static, so every instance and thread shares the same entries.
     */
    public static Map<String, CacheItem> cache = new ConcurrentHashMap<>();

    public final String key;
    public boolean closed;

    public AdCache(String adName, int codeId, String loadUUID) {
        // Example: adName "splash", codeId 7 and loadUUID "u1" give the key "splash_7_u1".
        key = String.format("%s_%d_%s", adName, codeId, loadUUID);
        closed = false;

        // The lock makes the check and the put one step for threads that also lock cache. An
        // existing item is kept, not replaced.
        synchronized (cache) {
            if (!cache.containsKey(key)) {
                // The placeholder has null data. Its timestamp starts the expiry clock at
                // registration, not at load time.
                cache.put(key, new CacheItem(null, System.currentTimeMillis()));
            }
        }
    }

    public static boolean isLoaded(String adName, int codeId, String loadUUID) {
        String key = String.format("%s_%d_%s", adName, codeId, loadUUID);
        if (cache.containsKey(key)) {
            CacheItem item = cache.get(key);
            // not expired, with a 3-second margin
            if (item != null && !isExpiredWithin(item.timestamp, 3000)) {
                return AdManager.isAdReady(item.data, adName, codeId);
            }
        }
        return false;
    }

    public static boolean isExpired(long timestamp) {
        return isExpiredWithin(timestamp, 0);
    }

    /**
     * Example: with msElapse 3000 the limit is 2,997,000 ms. An item stored 2,998,000 ms ago fails
     * isLoaded but still passes isExpired.
     */
    public static boolean isExpiredWithin(long timestamp, int msElapse) {
        // 50 minutes
        return System.currentTimeMillis() - timestamp > 3_000_000 - msElapse;
    }

    public static class PendingRequest {
        public final Object value;
        public final AdHandler handler;

        public PendingRequest(AdHandler handler, Object value) {
            this.value = value;
            this.handler = handler;
        }
    }

    public static class CacheItem<TAd> {
        public TAd data;
        public long timestamp;
        /**
         * Created empty for each item.
         */
        public final LinkedList<PendingRequest> listeners;

        public CacheItem(TAd ad, long time) {
            data = ad;
            timestamp = time;
            listeners = new LinkedList<>();
        }

        public void refresh(boolean reload) {
        }
    }

    public interface LoadCallback<TAd> {
        void onSuccess(String adName, TAd ad);

        void onError(int errCode, String errMsg);
    }

    public interface AdHandler<TAd, TListener> {
        void load(LoadCallback<TAd> loadCallback);

        void onShow(TAd ad, TListener listener);

        void onFail(int code, String msg, TListener listener);

        boolean isValid(TAd ad);
    }

    /**
     * Looks up the given string directly. An absent entry makes synchronized throw a
     * NullPointerException. An expired item keeps its timestamp, but its data is cleared under the
     * item's own lock.
     */
    public CacheItem getItem(String adName) {
        CacheItem item =  cache.get(adName);
        synchronized (item) {
            if (isExpired(item.timestamp)) {
                item.data = null;
            }
        }
        return item;
    }

    public void close() {
        closed = true;
    }

}
