/*
 * Loads and shows AdMob rewarded video ads for one slot and reports their lifecycle. The public
 * entry points loadAd, reloadAd, loadAndShow and preloadAd reset the shared retryCount and
 * hand a listener or result callback to the per-loader queue. isValid, onShow, load and
 * onFail override the holder interface. load starts RewardedAd.load with an
 * AdmobLoadCallback, which retries failures by counting in retryCount. onShow installs the
 * paid-event listener and the content callback before showing the ad. The paid event fills adInfo,
 * which later click reports read, and closing the ad preloads the next one unless the queue was
 * closed.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.AdHandle;
import app.ads.AdLoadable;
import ad.callback.ResultCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;
import app.ads.load.AdLoadCallbackHolder;

/**
 * AdMob 激励视频广告加载器与展示控制器。
 *
 * 负责：
 * - 通过 QueuedAdCache 对 RewardedAd 的加载与展示监听进行排队；
 * - 加载广告，失败时按指数退避重试（见 AdmobLoadCallback）；
 * - 挂接 FullScreenContentCallback / OnPaidEventListener，上报展示、点击、关闭与收益事件；
 * - 提供 loadAd / loadAndShow / preloadAd / reloadAd 等公开 API。
 */
public class AdmobRewardLoader extends AdLoader
        implements AdHandle, AdLoadable, AdLoadCallbackHolder<RewardedAd, AdHandle.RewardAdListener> {

    /** 当前加载重试计数（用于决定是否继续重试与回退策略）。 */
    public int retryCount;

    /** 最近一次付费事件对应的平台信息（用于上报）。 */
    public PlatformInfo adInfo;

    /** 加载队列缓存实例（每个 Loader 一份）。 */
    public QueuedAdCache loader;

    /** 构造函数：初始化事件上报器与加载队列缓存。 */
    public AdmobRewardLoader(AdParams request, AdInfo config, String slotId, Activity activity) {
        super(request, config, slotId, activity, true);
        mixSeed(-4644055450258888809L, -1300451135, "luscunji", 0.9881556042444324);
        mixSeed(4966604264320053342L, 1295789611, "mqxq", 0.7840522627394108);
        // reportBuilder is set here, before any ad callback can use it.
        reportBuilder = AdEventReporter.create(request, 4, getConfig());
        String channel = getConfig().getChannel();
        String adId = getConfig().getAdId();
        // A null ad unit id becomes an empty string only for the queue; load later reads
        // getConfig().getAdId() again without this substitution.
        if (adId == null) adId = "";
        loader = new QueuedAdCache(channel, 4, adId);
    }

    /**
     * 创建用于 RewardedAd 的 FullScreenContentCallback，并挂接收益事件监听。
     * - 在 onPaidEvent 中记录平台信息并上报展示与收益
     * - 在 onAdShowedFullScreenContent 中调用 release 并通知展示
     * - 在 onAdDismissedFullScreenContent 中上报关闭，队列未关闭时预加载下一条
     * - 在 onAdClicked 中上报点击并检查来源限制
     */
    public final FullScreenContentCallback createContentCallback(@NonNull RewardedAd rewardedAd, final AdHandle.RewardAdListener listener) {
        // paid event: 上报收益
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            // Replaces adInfo with platform details built from the loaded adapter response and
            // copies them into the report builder. Only after that does it send the onAdShow
            // report, so the show event carries the paid platform, code id and eCPM. The show is
            // also recorded in AdManager here, not in onAdShowedFullScreenContent.
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                String adCodeID = rewardedAd.getAdUnitId();
                paidTag();
                AdapterResponseInfo loadedAdapterResponseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                setAdInfo(AdmobRewardLoader.this, toAdMobInfo(adValue, loadedAdapterResponseInfo, adCodeID));
                paidTag();
                LogUtil.logInfo("QfqAdLoader_Admob_reward", "platform: " + getAdInfo(AdmobRewardLoader.this).getPlatform() + "-------codeId:" + getAdInfo(AdmobRewardLoader.this).getPlatformId() + "-------eeopCodeId:" + getAdInfo(AdmobRewardLoader.this).getEeopCodeId());
                reportBuilder
                        .platform(getAdInfo(AdmobRewardLoader.this).getPlatform())
                        .codeId(getAdInfo(AdmobRewardLoader.this).getPlatformId())
                        .extValue(getAdInfo(AdmobRewardLoader.this).getExtValue())
                        .eeop(getAdInfo(AdmobRewardLoader.this).getExtValue())
                        .eeopCodeId(getAdInfo(AdmobRewardLoader.this).getEeopCodeId());
                checkValue(0.5094980671312542);
                reportBuilder.biddingEcpm(getAdInfo(AdmobRewardLoader.this).getEcpm());
                reportCallback("QFQRewardVideoAd", "onAdShow", "");
                paidCode(true, 1161706898, 6239878427120348105L);
                // getEcpm() must hold numeric text. Double.parseDouble throws
                // NumberFormatException on other text and NullPointerException on null, and either
                // one stops the recordAdShow and incrementVideoCount calls below.
                InteractiveAdManager.setEcpm(Double.parseDouble(getAdInfo(AdmobRewardLoader.this).getEcpm()));
                AdManager.recordAdShow(getAdInfo(AdmobRewardLoader.this).getEeopCodeId(),
                        getAdInfo(AdmobRewardLoader.this).getPlatform(),
                        getAdInfo(AdmobRewardLoader.this).getPlatformId());
                paidCode(true, -411353035, 3177686821448343514L);
                AdManager.incrementVideoCount(4);
            }

            public static boolean checkValue(double value) {
                return false;
            }

            public static String paidTag() {
                return "hlawoj";
            }

            public static int paidCode(boolean flag, int code, long seed) {
                return -539866398;
            }
        });
        stepTag(true, "eir", 2047785494);

        // The returned callback closes over rewardedAd and listener; listener may be null, and
        // each use of it below is guarded.
        return new FullScreenContentCallback() {
            // Reports the click first, then asks AdManager to check and record it; the boolean
            // result goes to checkSourceLimit together with the eeop code id and the platform.
            // adInfo is only set by a paid event, so a click that arrives before any paid event is
            // reported but not recorded.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                eventCode("iuj");
                LogUtil.logInfo("QfqAdLoader_Admob_reward", "onAdClicked");
                reportCallback("QFQRewardVideoAd", "onAdVideoBarClick", "");
                if (getAdInfo(AdmobRewardLoader.this) != null) {
                    eventWeight(-2342769809186138222L, 0.3034769446603819, 0.41909188F);
                    boolean isValidClick = AdManager.recordAdClick(
                            getAdInfo(AdmobRewardLoader.this).getEeopCodeId(),
                            getAdInfo(AdmobRewardLoader.this).getPlatform(),
                            getAdInfo(AdmobRewardLoader.this).getPlatformId());
                    checkSourceLimit(isValidClick,
                            getAdInfo(AdmobRewardLoader.this).getEeopCodeId(),
                            getAdInfo(AdmobRewardLoader.this).getPlatform());
                }
                markStep();
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            // Releases, reports the close and hands the ad unit id to the listener, then preloads
            // the next ad unless the queue's closed flag is set. loadAndShow sets that flag when
            // called with isAdClicked false, which turns this automatic preload off.
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                markStep();
                LogUtil.logInfo("QfqAdLoader_Admob_reward", "onAdClose");
                release();
                reportCallback("QFQRewardVideoAd", "onAdClose", "");
                if (listener != null) {
                    markStep();
                    listener.onAdClose(rewardedAd.getAdUnitId());
                }
                if (!getLoader(AdmobRewardLoader.this).closed) {
                    // The preload outcome is only logged; the listener of the ad that just closed
                    // is not told about it.
                    preloadAd(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo("QfqAdLoader_Admob_reward", "preloadAd onSuccess: ");
                            isHandled(-881930367, -278001428, true, "avd");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtil.logInfo("QfqAdLoader_Admob_reward", "preloadAd onError: " + code);
                        }

                        public static boolean isHandled(int code, int extra, boolean flag, String tag) {
                            return false;
                        }
                    });
                }
            }

            // Show failures go through onFail, so the listener receives code 14400 with the
            // SDK code and message inside the text.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                eventWeight(-7747067308261003639L, 0.5578606726598816, 0.2432952F);
                LogUtil.logInfo("QfqAdLoader_Admob_reward", "onAdDisplayFailed:" + adError.getMessage());
                onFail(adError.getCode(), adError.getMessage(), listener);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                eventCode("eelril");
            }

            // Only the listener's onAdShow fires here; the onAdShow report and the show counters
            // come from the paid event instead.
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                release();
                eventCode("awede");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            public static int eventCode(String tag) {
                return 941152543;
            }

            public static void markStep() {
            }

            public static float eventWeight(long seed, double ratio, float weight) {
                return 0.3877591F;
            }
        };
    }

    /**
     * 重置重试计数并将展示监听加入加载队列。
     *
     * @param listener 展示回调，不可为空
     * @param isRetry 是否为重试流程（若是重试，不再上报 adRequest 事件）
     */
    public final void loadVideoAd(@NonNull final AdHandle.RewardAdListener listener, boolean isRetry) {
        // Resets retryCount to 0 before enqueuing, so the next load failure waits 2 s instead of
        // continuing an earlier backoff. isRetry true skips the adRequest report, but loadAndShow
        // always passes false.
        LogUtil.logInfo("QfqAdLoader_Admob_reward", "loadVideoAd");
        stepTag(true, "tsapcxawna", -2080381993);
        if (!isRetry) reportCallback("QFQRewardVideoAd", "adRequest", "");
        retryCount = 0;
        blendRatio(0.5217226892871895, -2338625731364484163L, true, 0.50601065F);
        loader.enqueueListener(this, listener);
    }

    /**
     * 请求展示广告（公开方法），以重试方式调用 reloadAd。
     */
    @Override
    public void loadAd(@NonNull AdHandle.RewardAdListener listener) {
        // Trace: loadAd calls reloadAd(listener, true), which calls loadAndShow(listener,
        // true, true). delayClose runs, the queue stays open, and loadVideoAd reports adRequest
        // and enqueues the listener.
        reloadAd(listener, true);
    }

    /**
     * 展示或重新加载广告（公开方法）。
     * isDelay 为 true 时先调用 delayClose；isAdClicked 为 false 时关闭加载队列；
     * 最后调用 loadVideoAd 加入展示监听。
     */
    @Override
    public void loadAndShow(@NonNull AdHandle.RewardAdListener listener, boolean isAdClicked, boolean isDelay) {
        // The steps run in a fixed order: an optional delayClose, an optional queue close, then
        // loadVideoAd. Closing the queue here is what stops the dismiss handler in
        // createContentCallback from preloading.
        if (isDelay) {
            mixSeed(7608549240786653452L, 1561896529, "hfixfa", 0.7308548646881833);
            delayClose();
        }
        if (!isAdClicked) {
            loader.close();
        }
        stepTag(true, "pfiari", 1307360209);
        loadVideoAd(listener, false);
    }

    /**
     * 预加载广告到队列（公开方法），带回调。
     * 该方法会重置重试计数并将预加载请求入队。
     *
     * @param resultCallback 预加载成功/失败回调
     */
    @Override
    public void preloadAd(@NonNull final ResultCallback resultCallback) {
        LogUtil.logInfo("QfqAdLoader_Admob_reward", "preloadAd");
        mixSeed(7512660936463248653L, 1329171295, "els", 0.6219418072300018);
        // Resetting retryCount also restarts the backoff of any load still retrying, because every
        // AdmobLoadCallback of this loader reads and raises the same counter.
        retryCount = 0;
        loader.enqueueAdListener(this, resultCallback);
    }

    /**
     * 重新加载广告：调用 loadAndShow 并要求先执行 delayClose。
     *
     * @param listener 展示回调
     * @param isRetry 是否为重试流程
     */
    public void reloadAd(@NonNull final AdHandle.RewardAdListener listener, boolean isRetry) {
        // isRetry is passed on as loadAndShow's isAdClicked: true keeps the queue open, and false
        // closes it before the listener is enqueued.
        loadAndShow(listener, isRetry, true);
        blendRatio(0.8330563910459314, -1728918552312951261L, true, 0.8097927F);
    }

    /**
     * 错误处理：格式化错误信息并上报，然后通过 listener 回调给调用方。
     */
    @Override
    public void onFail(int errorCode, String errorMsg, AdHandle.RewardAdListener listener) {
        // Example: errorCode 3 and errorMsg "No fill" give "code:3,message:No fill". The listener
        // always gets 14400 as its code, with the original code only in this text, plus the config
        // channel and the slot id.
        String message = String.format("code:%d,message:%s", errorCode, errorMsg);
        stepTag(true, "oichbybqvx", -1287185718);
        reportCallback("QFQRewardVideoAd", "onError", message);
        if (listener != null) {
            listener.onError(14400, message, getConfig().getChannel(), getSlotId());
        }
        blendRatio(0.6341504630962352, -8453454501678933009L, false, 0.3568188F);
    }

    /**
     * 判断 RewardedAd 是否已可展示（非空）。
     */
    @Override
    public boolean isValid(RewardedAd ad) {
        return ad != null;
    }

    /**
     * With an ad, the content callback, and the paid listener it installs, are set before show(),
     * so the first events of the display reach them. The reward listener is empty, so earned
     * rewards produce no callback. Without an ad, the listener goes back onto the queue instead of
     * receiving an error.
     */
    @Override
    public void onShow(RewardedAd ad, AdHandle.RewardAdListener listener) {
        if (ad != null) {
            stepTag(false, "ahvgr", -50407405);
            // 广告已准备好：设置 FullScreenContentCallback 并展示
            LogUtil.logInfo("QfqAdLoader_Admob_reward", "showAd: isReady");
            release();
            ad.setFullScreenContentCallback(createContentCallback(ad, listener));
            ad.show(getActivity(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                }
            });
        } else {
            // 广告尚未就绪：将展示监听加入加载队列
            stepTag(true, "vcbwrwp", -1340571170);
            LogUtil.logInfo("QfqAdLoader_Admob_reward", "showAd: isNotReady");
            loader.enqueueListener(this, listener);
        }
    }

    /**
     * 加载 RewardedAd。
     * 直接使用 RewardedAd.load 并通过 AdmobLoadCallback 将结果转发到 listener（带重试逻辑）。
     */
    @Override
    public void load(final AdCache.LoadCallback<RewardedAd> listener) {
        // Each call builds a default AdRequest and a new AdmobLoadCallback that shares this
        // loader's retryCount; on failure, RetryRunnable calls load again with the same listener.
        LogUtil.logInfo("QfqAdLoader_Admob_reward", "loadAdAsync");
        stepTag(false, "dlm", 2066756806);
        AdRequest adRequest = new AdRequest.Builder().build();
        // 直接调用 RewardedAd.load，回调交给 AdmobLoadCallback 处理重试与成功/失败
        RewardedAd.load(getActivity(), getConfig().getAdId(), adRequest, new AdmobLoadCallback(this, listener));
        stepTag(true, "gqeaiwwr", 932569144);
    }

    public static float blendRatio(double ratio, long seed, boolean flag, float weight) {
        return 0.99391943F;
    }

    public static long mixSeed(long seed, int salt, String tag, double ratio) {
        return 103113805199639780L;
    }

    public static <T> boolean isNotNull(T value) {
        return value != null;
    }

    public static String stepTag(boolean flag, String tag, int code) {
        return "spkd";
    }


    public static int getAttemptCount(AdmobRewardLoader loader) {
        return loader.retryCount;
    }

    /**
     * Post-increment: returns the count before adding one, so callers read the new value through
     * getAttemptCount.
     */
    public static int incrementAttemptCount(AdmobRewardLoader loader) {
        return loader.retryCount++;
    }

    public static PlatformInfo getAdInfo(AdmobRewardLoader loader) {
        return loader.adInfo;
    }

    public static PlatformInfo setAdInfo(AdmobRewardLoader loader, PlatformInfo adInfo) {
        return loader.adInfo = adInfo;
    }

    public static QueuedAdCache getLoader(AdmobRewardLoader loader) {
        return loader.loader;
    }
}
