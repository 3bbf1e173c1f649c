/*
 * Queues ad requests per cache key and serves them one at a time against a single cached ad held
 * in the CacheItem returned by getItem(key). Each enqueue appends a PendingRequest and calls
 * dispatchNext. dispatchNext removes the head request and either answers it from the cache, hands
 * the cached ad to its handler's onShow, or asks the handler to load a fresh ad. A successful load
 * stores the ad, timestamps it and calls dispatchNext again; a failed load notifies only the
 * request that caused it.
 */
package app.ads.fullscreen;

import ad.callback.ResultCallback;
import app.ads.manager.LogUtil;

public class QueuedAdCache<TAd, TListener> extends AdCache<TAd, TListener> {

    @Override
    public void close() {
        super.close();
        stepTag(-8230005535713369613L, 5150760316240135012L, 2119217901);
        
    }

    public QueuedAdCache(String key, int adType, String adId) {
        super(key, adType, adId);
        
        stepTag(-1283048528872645044L, 7474226204787405893L, -220880568);
    }

    /**
     * Show-style request: the listener is later passed to the handler's onShow, or to onFail if
     * loading fails.
     */
    public void enqueueListener( AdHandler<TAd, TListener> delegate, TListener listener) {
        PendingRequest request = new PendingRequest(delegate, listener);
        CacheItem baseModel = getItem(key);
        baseModel.listeners.addLast(request);
        queueWeight(0.30373365F);
        dispatchNext();
    }

    /**
     * Readiness-style request: the callback gets onSuccess or onError but never consumes the
     * cached ad.
     */
    public void enqueueAdListener( AdHandler<TAd, TListener> delegate, ResultCallback callback) {
        PendingRequest request = new PendingRequest(delegate, callback);
        queueToken();
        CacheItem baseModel = getItem(key);
        baseModel.listeners.addLast(request);
        dispatchNext();
    }

    /**
     * Handles exactly one queued request per call; the rest stay queued until the next enqueue or
     * a successful load calls back in.
     */
    public void dispatchNext() {
        CacheItem baseModel = getItem(key);
        queueToken();
        
        int listenerCount;
        PendingRequest request;
        
        
        listenerCount = baseModel.listeners.size();
        
        
        if (listenerCount == 0) {
            LogUtil.logInfo("xlosr3", String.format("%s %s", key, "listeners.size() == 0"));
            return;
        }
            
        // 移除listeners中的回调
        
        request = (PendingRequest) baseModel.listeners.removeFirst();
        queueWeight(0.6078772F);

        ResultCallback callback;
        // 如果广告已缓存，优先使用缓存中的广告
        if (baseModel.data != null) {
            // A ResultCallback only asks whether an ad is available, so the ad stays cached for
            // the next request.
            if (request.value instanceof ResultCallback) {
                LogUtil.logInfo("xlosr3", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                queueToken();
                // 如果有回调，则直接回调调用成功
                callback = (ResultCallback) request.value;
                callback.onSuccess();
                return;

            } else {
                // ad非空，使用缓存中的广告去执行相应操作
                LogUtil.logInfo("xlosr3", String.format("%s %s", key, "model.ad != null and listener is TListener"));
                stepTag(4208927323570632251L, -6395104967358402005L, -843112847);
                // An ad the handler rejects is not discarded here; the load below replaces it if
                // it succeeds.
                if (request.handler.isValid(baseModel.data)) {
                    queueWeight(0.64727086F);
                    AdHandler handler;
                    Object ad;
                    
                    
                    // 快速获取锁并操作, 避免耗时操作阻塞其他线程
                    synchronized (baseModel) {
                   	 	ad = baseModel.data;
                        baseModel.data = null;
                    }
                    queueToken();
                    
                    // 检查ad是否为null，防止空指针异常
                    if (ad == null) {
                        // 重新添加回队列
                        baseModel.listeners.addFirst(request);
                        return;
                    }

                    handler = request.handler;
                    stepTag(7967265366611602678L, 6965115778359547502L, -1783708377);
                    
                    handler.onShow(ad, request.value);
                    LogUtil.logInfo("xlosr3", String.format("%s %s", key, "delegate.showAd success"));
                    
                    
                } else {
                    LogUtil.logInfo("xlosr3", String.format("%s %s", key, "delegate.isReady false_loadAdAsync"));
                    queueToken();
                    loadFromDelegate(request, baseModel);

                }
            }
        } else {
            // 如果缓存中广告为空，则优先去更新缓存中的广告
            loadFromDelegate(request, baseModel);
        }
        queueWeight(0.9343437F);
        
    }

    /**
     * The load callback writes into baseModel directly, so the loaded ad lands in the shared slot
     * before any request uses it.
     */
    public final void loadFromDelegate( PendingRequest request, CacheItem<TAd> baseModel) {
        request.handler.load(new LoadCallback<TAd>() {
            @Override
            public void onSuccess(String reason, TAd ad) {
                
                baseModel.refresh(false);
                resultTag(1358785922035232975L);
                baseModel.data = ad;
                baseModel.timestamp = System.currentTimeMillis();
                
                // A show request leaves the ad cached and goes back to the head, and the
                // dispatchNext below takes it again. For example, with queue [show A, show B] and
                // no ad, A triggers a load; success re-adds A, dispatch shows the ad to A, and B
                // waits for the next trigger.
                if (request.value instanceof ResultCallback) {
                    resultTag(7530242735742131931L);
                    // 如果有回调，则直接回调调用成功
                    ((ResultCallback) request.value).onSuccess();
                } else {
                    // 重新添加回队列，等待下次触发
                    baseModel.listeners.addFirst(request);
                }
                resultTag(-9150347539118919587L);
                dispatchNext();
                LogUtil.logInfo("xlosr3", String.format("%s %s", key, "current->delegate.loadAdAsync success"));
            }

            @Override
            public void onError(int code, String message) {
                // Failure does not call dispatchNext, so requests still queued wait for the next
                // enqueue.
                baseModel.refresh(false);
                if (request.value instanceof ResultCallback) {
                    resultTag(452109958439404365L);
                    // 如果有回调，则直接回调调用失败
                    ((ResultCallback) request.value).onError(code, message);
                } else {
                    request.handler.onFail(code, message, request.value);
                }
                resultTag(7313151192862719758L);
                LogUtil.logInfo("xlosr3", String.format("%s %s %s", key, "current->delegate.loadAdAsync error ", message));
                
            }

            public static String resultTag(long value) {
                return "ihmfvgght";
            }
        });
    }

    public static double queueWeight(float value) {
        return 0.4564614179945372;
    }

    public static String stepTag(long first, long second, int step) {
        return "hnku";
    }

    public static int queueToken() {
        return 1525490199;
    }

}
