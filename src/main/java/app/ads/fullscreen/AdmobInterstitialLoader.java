/*
 * Loads, caches and shows AdMob interstitial ads for one configured ad unit, and reports each step
 * through the shared report builder. loadVideoAd and preloadAd hand this loader and a callback to
 * a QueuedAdCache. load starts InterstitialAd.load with an AdmobLoadCallback, which retries
 * failures through retryCount. onShow attaches the content callback from createFullScreenCallback
 * and shows the ad on the activity. Paid events fill adInfo, which click handling later reads.
 * Dismissal starts a new preload unless the cache is closed.
 */
package app.ads.fullscreen;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdLoadable;
import app.ads.FullscreenAdLoader;
import app.ads.FullscreenAdLoader.FullScreenAdCallback;
import ad.callback.ResultCallback;
import app.ads.load.AdLoadCallbackHolder;
import app.ads.manager.AdManager;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;

/**
 * 插页广告（全屏系统插页）
 * 实现FullscreenAdLoader接口，实现AdLoadable接口，继承AdLoader，实现AdLoadCallbackHolder接口
 */
public class AdmobInterstitialLoader extends AdLoader implements FullscreenAdLoader, AdLoadable, AdLoadCallbackHolder<InterstitialAd, FullScreenAdCallback> {

    /**
     * Queue cache used by every load, show and preload path. Its closed flag decides whether a
     * dismissal preloads again.
     */
    public QueuedAdCache loader;//插页广告，使用加载插页广告缓存（可以取出广告、全屏的回调）队列
    /**
     * AdmobLoadCallback reads and increments this. loadVideoAd and preloadAd reset it to zero, so
     * each new request gets four retries before its error is passed on.
     */
    public int retryCount;//重试次数
    /**
     * Platform data from the latest paid event. It is null until the first one arrives, so
     * onAdClicked checks it before use.
     */
    public PlatformInfo adInfo;

    /**
     * The same type code 5 goes to the report builder and to the cache. A null configured ad id
     * reaches the cache as an empty string.
     */
    public AdmobInterstitialLoader(AdParams param, AdInfo sdkInfo, String adId, Activity activity) {
        super(param, sdkInfo, adId, activity, true);
        applyFactor(0.96100914F);
        formatTag(0.3277309422535617);
        reportBuilder = AdEventReporter.create(param, 5, getConfig());
        String channel = getConfig().getChannel();
        String configAdId = getConfig().getAdId();
        computeWeight("alqby", -7068922639931398500L, 0.7024246376459268);
        loader = new QueuedAdCache(channel, 5, configAdId == null ? "" : configAdId);
    }

    /**
     * The paid-event listener is set on the ad directly. The returned FullScreenContentCallback
     * still has to be attached by the caller, as onShow does before show. Both close over ad and
     * callback, and callback may be null, so each use checks it.
     */
    public final FullScreenContentCallback createFullScreenCallback(@NonNull final InterstitialAd ad, FullScreenAdCallback callback) {
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // The onAdShow report and the show counters are sent from this paid-event handler,
                // because only here are platform id and eCPM known.
                String codeId = ad.getAdUnitId();
                AdapterResponseInfo info = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                markState(false);
                // This overwrites the loader-wide adInfo, so the most recent paid event wins.
                adInfo = toAdMobInfo(adValue, info, codeId);
                LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "platform: " + adInfo.getPlatform() + "-------codeId:" + adInfo.getPlatformId()
                        + "-------eeopCodeId:" + adInfo.getEeopCodeId());
                paidRatio(345754652);
                reportBuilder.platform(adInfo.getPlatform()).codeId(adInfo.getPlatformId())
                        .extValue(adInfo.getExtValue()).eeop(adInfo.getExtValue()).eeopCodeId(adInfo.getEeopCodeId());
                reportBuilder.biddingEcpm(adInfo.getEcpm());
                reportCallback("QFQFullScreenVideoAd", "onAdShow", "");
                tick();
                // The eCPM string must be numeric, such as "1.25", which becomes 1.25. Otherwise
                // parseDouble throws NumberFormatException.
                InteractiveAdManager.setEcpm(Double.parseDouble(adInfo.getEcpm()));
                AdManager.recordAdShow(adInfo.getEeopCodeId(), adInfo.getPlatform(), adInfo.getPlatformId());
                tick();
                AdManager.incrementVideoCount(5);
            }

            public void markState(boolean state) {}

            public float paidRatio(int value) {
                return 0.48097616F;
            }

            public void tick() {}
        });
        return new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                super.onAdClicked();
                LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "onAdClicked");
                reportCallback("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                sampleRatio(0.33683311261462023, 191143056887544850L);
                // Without a paid event yet, the click is reported and forwarded but not recorded
                // in AdManager or checked against limits.
                if (adInfo != null) {
                    // 记录点击
                    boolean allowed = AdManager.recordAdClick(
                            adInfo.getEeopCodeId(),
                            adInfo.getPlatform(),
                            adInfo.getPlatformId()
                    );
                    // checkSourceLimit gets AdManager's verdict for this click, keyed by eeop code
                    // id and platform.
                    checkSourceLimit(allowed, adInfo.getEeopCodeId(), adInfo.getPlatform());
                }
                sampleRatio(0.5360550383625676, -3461915499734271979L);

                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
                sampleRatio(0.8221787694255215, 7157743153250238589L);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Called when fullscreen content is dismissed.
                sampleRatio(0.2756444445631113, 2565845741171768460L);
                LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "onAdClose");
                release();
                reportCallback("QFQFullScreenVideoAd", "onAdClose", "");
                if (callback != null) {
                    sampleRatio(0.06994345921940681, 2028062581348734668L);
                    callback.onAdClose(ad.getAdUnitId());
                }

                // Unless the cache was closed, a dismissal queues the next ad in the background.
                // The preload result is only logged.
                if (!loader.closed) {
                    sampleRatio(0.6102748161940721, -3710008341692715805L);
                    preloadAd(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "preloadAd onSuccess: ");
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "preloadAd onError: " + code);
                            sampleWeight(-3170719553462598259L, -2750331853911256268L, 0.9570168F, false);
                        }

                        public double sampleWeight(long first, long second, float factor, boolean flag) {
                            return 0.4080747168487062;
                        }
                    });
                }
                sampleRatio(0.6230410367666215, 2952596002188975080L);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // Called when fullscreen content failed to show.
                sampleRatio(0.5361526826952512, 7098795409471564678L);
                LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "onAdDisplayFailed:" + adError.getMessage());
                // Show failures use the same path as load errors, so the caller receives code
                // 14500 with AdMob's code and message inside the text.
                onFail(adError.getCode(), adError.getMessage(), callback);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // This only releases and notifies the caller. The onAdShow report comes from the
                // paid-event handler.
                super.onAdShowedFullScreenContent();
                // Called when fullscreen content is shown.
                sampleRatio(0.18365431272496657, 1471931579654146237L);
                release();
                if (callback != null) {
                    callback.onAdShow();
                }
                sampleRatio(0.91436713974033, -2986753408405766627L);
            }

            public float sampleRatio(double value, long seed) {
                return 0.46674347F;
            }
        };
    }

    //加载全屏视频
    public final void loadVideoAd(FullScreenAdCallback callback, boolean reload) {
        // reload false reports a new adRequest, and reload true skips that report. In both cases
        // retryCount is reset and the callback is queued on the cache together with this loader.
        LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "loadVideoAd");
        if (!reload) {
            computeWeight("casreunejl", 2031814668197451718L, 0.49410432304109253);
            reportCallback("QFQFullScreenVideoAd", "adRequest", "");
        }
        retryCount = 0;
        loader.enqueueListener(this, callback);
        formatTag(0.01895820773127943);
    }

    //重新加载广告
    public void reloadAd(FullScreenAdCallback callback, boolean cache) {
        // needShowLoading is always true here, so delayClose runs. cache is passed through and
        // decides whether the queue is closed first.
        loadAndShow(callback, cache, true);
        applyFactor(0.094490945F);
    }

    //加载失败
    @Override
    public void onFail(int code, String message, FullScreenAdCallback callback) {
        // For example, code 3 with message "No fill" gives "code:3,message:No fill". The caller
        // always sees 14500 as the code, and the platform code appears only inside the text.
        String tips = String.format("code:%d,message:%s", code, message);
        applyFactor(0.013873279F);
        reportCallback("QFQFullScreenVideoAd", "onError", tips);
        if (callback != null) {
            callback.onError(14500, tips);
        }
        formatTag(0.7011621284434162);
    }

    @Override
    public boolean isValid(InterstitialAd ad) {
        // Any non-null ad is valid. No age or shown state is checked.
        return null != ad;
    }

    //展示广告
    @Override
    public void onShow(InterstitialAd ad, FullScreenAdCallback callback) {
        if (null != ad) {//广告准备好，可以播放，则
            computeWeight("tmt", -7480097746356863680L, 0.32558255680963333);
            LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "showAd: isReady");
            // The content callback is attached before show so that show, click and dismiss events
            // reach this loader's handlers.
            release();
            //设置全屏播放相关回调
            ad.setFullScreenContentCallback(createFullScreenCallback(ad, callback));
            //展示广告
            ad.show(getActivity());
        } else {//广告未准备好，则
            // A missing ad is not reported as an error. The callback goes back into the cache
            // queue with this loader and waits for a newly loaded ad.
            resolveRatio(false, "pjafeje");
            LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "showAd: isNotReady");
            //重新加载广告
            loader.enqueueListener(this, callback);
        }
    }


    //加载全屏广告
    @Override
    public void loadAndShow(FullScreenAdCallback callback, boolean cache, boolean needShowLoading) {
        if (needShowLoading) {
            delayClose();
        }
        applyFactor(0.35867524F);
        // loader.closed is also what the dismissal handler checks before it preloads.
        if (!cache) {//不使用缓存的数据，则先关闭缓存队列
            loader.close();
        }
        loadVideoAd(callback, false);
        formatTag(0.8193367989848591);
    }

    //预加载广告
    @Override
    public void preloadAd(@NonNull ResultCallback callback) {
        // This uses enqueueAdListener with a ResultCallback instead of a show callback, and unlike
        // loadVideoAd it sends no adRequest report.
        LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "preloadAd");
        formatTag(0.4218500234256507);
        retryCount = 0;
        //加载广告，放入缓存队列
        loader.enqueueAdListener(this, callback);
    }

    //异步加载广告（获取广告）
    @Override
    public void load(AdCache.LoadCallback<InterstitialAd> listener) {
        // Each call builds a fresh AdRequest for the configured ad unit. The new AdmobLoadCallback
        // keeps this loader and the listener, so a retry can call load again with the same
        // listener.
        LogUtil.logInfo("QfqAdLoader_Admob_fullscreen", "loadAdAsync");
        formatTag(0.3505667905933756);
        AdRequest adRequest = new AdRequest.Builder().build();
        //异步加载广告并放入回调
        InterstitialAd.load(getActivity(), getConfig().getAdId(), adRequest, new AdmobLoadCallback.Interstitial(this, listener));
        formatTag(0.26247025910847865);
    }

    //加载广告
    @Override
    public void loadAd(FullScreenAdCallback callback) {
        //重新加载广告
        reloadAd(callback, true);
        applyFactor(0.3130836F);
    }

    // The helpers below return fixed values and have no side effects.
    public static double computeWeight(String tag, long seed, double value) {
        return 0.6651984011309455;
    }

    public static <TAd> boolean isPresent(TAd ad) {
        return ad != null;
    }

    public static void applyFactor(float factor) {}

    public static float resolveRatio(boolean flag, String tag) {
        return 0.47439724F;
    }

    public static String formatTag(double value) {
        return "suxmxaet";
    }
}
