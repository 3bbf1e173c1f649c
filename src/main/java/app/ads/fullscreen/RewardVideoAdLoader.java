/*
 * Loads and shows rewarded video ads through the OfmRewardVideo SDK. requestAd, loadAd,
 * loadVideoAd, onShow and preloadAd hand their listener to a QueuedAdCache, passing this loader as
 * the AdLoadCallbackHolder whose load, isValid, onShow and onFail it implements. load
 * either returns an instance the SDK already reports as ready or starts a load with
 * exponential-backoff retries. onShow swaps in the listener built by createRewardListener, which
 * reports impressions, clicks, play failures and closes, and queues a fresh preload after a close
 * unless the cache is closed.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;
import com.ofm.rewardvideo.api.OfmRewardVideo;
import com.ofm.rewardvideo.api.OfmRewardVideoListener;

import java.util.concurrent.TimeUnit;

import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;
import ad.callback.ResultCallback;
import app.ads.AdHandle;
import app.ads.AdLoadable;
import app.ads.load.AdLoadCallbackHolder;

public class RewardVideoAdLoader extends AdLoader implements AdHandle, AdLoadable,
        AdLoadCallbackHolder<OfmRewardVideo, AdHandle.RewardAdListener> {
    /**
     * Number of retries after the first failed load: with 4, the SDK load runs at most five times
     * before onError reaches the callback.
     */
    private static final int MAX_RETRY_COUNT = 4;
    /**
     * Cache created with this loader's channel, ad type 4 and ad id; onRewardedVideoAdClosed reads
     * its closed flag to decide whether to preload again.
     */
    public QueuedAdCache loadManager;
    /**
     * Reset to 0 at the start of each loadAdWithCallback and raised by its failure handler; it is
     * a single field, so loads that overlap on one loader share the same count.
     */
    public int retryCount;

    public RewardVideoAdLoader(AdParams params, AdInfo config, String slotId, Activity activity) {
        super(params, config, slotId, activity, true);
        trackEvent(0.1447928108887543, -5939545100373023316L, true);
        reportBuilder = AdEventReporter.create(params, 4, getConfig());
        trackEvent(0.5198643480616167, -6522827161733940147L, false);
        // A null ad id becomes an empty string before it reaches the cache.
        loadManager = new QueuedAdCache(getConfig().getChannel(), 4, getConfig().getAdId() != null ? getConfig().getAdId() : "");
    }

    /**
     * The argument is cast unchecked, so anything that is not an OfmRewardVideo throws
     * ClassCastException.
     */
    public static <TAd> boolean isVideoReady(TAd ad) {
        return ((OfmRewardVideo) ad).isAdReady();
    }

    @Override
    public boolean isValid(OfmRewardVideo ad) {
        return ad.isAdReady();
    }

    /**
     * updateListener is always true here, so delayClose runs before the load.
     */
    public void requestAd(@NonNull RewardAdListener listener, boolean delay) {
        loadAndShow(listener, delay, true);
    }

    @Override
    public void loadAndShow(@NonNull RewardAdListener listener, boolean delay, boolean updateListener) {
        if (updateListener) {
            delayClose();
        }
        markCheckpoint();
        // When delay is false the cache is closed before the listener is queued; loadAd passes
        // true, so it leaves the cache open.
        if (!delay) {
            loadManager.close();
        }
        // forceLoad is false, so loadVideoAd reports the adRequest event.
        loadVideoAd(listener, false);
        trackStep("khxug", 0.6256759F, "qxddlhjueo");
    }

    public final void loadVideoAd(@NonNull RewardAdListener listener, boolean forceLoad) {
        LogUtil.logInfo("QfqAdLoader_TOPON_reward", "loadVideoAd");
        markCheckpoint();
        // Only a non-forced load reports adRequest; both cases queue the listener on the cache.
        if (!forceLoad) {
            reportCallback("QFQRewardVideoAd", "adRequest", "");
        }
        loadManager.enqueueListener(this, listener);
        trackStep("vsii", 0.2669189F, "ngbrn");
    }

    @Override
    public void loadAd(@NonNull RewardAdListener callback) {
        // Goes through requestAd with delay set to true, so the cache is not closed and delayClose
        // runs.
        requestAd(callback, true);
        markCheckpoint();
    }

    @Override
    public void onShow(OfmRewardVideo ad, RewardAdListener listener) {
        // Readiness is checked again at show time because the ad can stop being ready after it was
        // loaded.
        if (ad != null && ad.isAdReady()) {
            markCheckpoint();
            LogUtil.logInfo(
                    "QfqAdLoader_TOPON_reward", "showAd: isReady");
            release();
            // Replaces the load-time listener, so the show callbacks from createRewardListener are
            // in place before show starts.
            ad.setAdListener(createRewardListener(ad, listener));
            ad.show(getActivity());
        } else {
            LogUtil.logInfo(
                    "QfqAdLoader_TOPON_reward", "showAd: isNotReady");
            trackStep("lxbr", 0.1711098F, "ygkfa");
            // An ad that is not ready sends the listener back to the cache queue instead of
            // reporting an error.
            loadManager.enqueueListener(this, listener);
        }
    }

    @Override
    public void preloadAd(@NonNull ResultCallback callback) {
        LogUtil.logInfo("QfqAdLoader_TOPON_reward", "preloadAd");
        // Preloads queue a ResultCallback, not a RewardAdListener; onRewardedVideoAdClosed uses
        // this to fetch the next ad.
        loadManager.enqueueAdListener(this, callback);
        trackStep("xxskagk", 0.75636977F, "skftjkg");
    }

    @Override
    public void load(AdCache.LoadCallback<OfmRewardVideo> callback) {
        LogUtil.logInfo(
                "QfqAdLoader_TOPON_reward", "loadAdAsync");
        trackStep("ccbrgadhix", 0.9016055F, "ukuwoxsbbh");
        // A new SDK object is built for the configured ad id on every call.
        OfmRewardVideo ofmRewardVideo = new OfmRewardVideo(getActivity(), getConfig().getAdId());

        // When the SDK already reports the instance as ready, success is delivered right away and
        // no load or retry state is touched.
        if (ofmRewardVideo.isAdReady()) {
            LogUtil.logInfo(
                    "QfqAdLoader_TOPON_reward", "loadAdAsync: isReady");
            trackEvent(0.6898286623629067, 6589795512432835186L, false);
            callback.onSuccess(getConfig().getAdId(), ofmRewardVideo);
        } else {
            loadAdWithCallback(ofmRewardVideo, callback);
        }
        trackEvent(0.28777675925824986, -8966622779790945519L, true);
    }

    public final void loadAdWithCallback(OfmRewardVideo ofmRewardVideo, AdCache.LoadCallback<OfmRewardVideo> callback) {
        LogUtil.logInfo(
                "QfqAdLoader_TOPON_reward", "loadAdAsync: isLoad");
        // The retry count restarts for this load. The listener is set before load(null) below so
        // that no load result is missed.
        retryCount = 0;
        trackEvent(0.6554385384497031, -7810963373855463534L, true);
        ofmRewardVideo.setAdListener(new OfmRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded(IFilledAdInfo iFilledAdInfo) {
                LogUtil.logInfo(
                        "QfqAdLoader_TOPON_reward", "onAdLoaded");
                loadedFlag(true);
                // 广告加载成功，回调成功
                if (callback != null) {
                    // The same instance that was loaded, or reloaded by a retry, is handed back.
                    // With a null callback the result is dropped.
                    callback.onSuccess(getConfig().getAdId(), ofmRewardVideo);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(OfmAdError ofmAdError) {
                LogUtil.logInfo(
                        "QfqAdLoader_TOPON_reward", "onAdLoadFailed:" + ofmAdError.getErrorMsg());
                loadMarker(-1574203945, 216677158318340619L, false);

                // Example with MAX_RETRY_COUNT 4: failures at counts 0 to 3 schedule retries, and
                // the fifth failure, seen at count 4, releases the loader and reports error 12400
                // with the SDK and platform codes.
                if (retryCount >= MAX_RETRY_COUNT) {
                    // 达到最大重试次数，回调失败
                    release();
                    if (callback != null) {
                        String errMsg = String.format("errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s", ofmAdError.getErrorCode(), ofmAdError.getErrorMsg(), ofmAdError.getPlatformErrorCode(), ofmAdError.getPlatformErrorMsg());
                        loadMarker(1880737724, -8029455747843760009L, true);
                        callback.onError(12400, errMsg);
                    }
                } else {
                    // 未达到最大重试次数，进行指数退避重试
                    retryCount++;
                    // Delay is 2 to the power min(6, retryCount) seconds: retries 1 to 4 wait
                    // 2000, 4000, 8000 and 16000 ms. The cap of 64 s only matters once retryCount
                    // passes 6.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, retryCount)));
                    loadMarker(427188343, 8817224259247751914L, true);
                    // The no-argument Handler constructor binds to the calling thread's Looper and
                    // throws if that thread has none, so the failure callback must arrive on a
                    // looper thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reloads the same instance, so the listener set above handles the
                            // retry's result and keeps using retryCount.
                            ofmRewardVideo.load(null);
                            retryMarker(0.90180796F, -9147641567735561616L, 0.5086977245782375);
                        }

                        public static long retryMarker(float weight, long seed, double value) {
                            return -6515496245832204627L;
                        }
                    }, delayMillis);
                }
            }

            // Playback callbacks stay empty in the load-time listener because onShow installs the
            // createRewardListener listener before playback.
            @Override
            public void onRewardedVideoAdPlayStart(IAdInfo iAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(IAdInfo iAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(IAdInfo iAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(OfmAdError ofmAdError) {

            }

            @Override
            public void onRewardedVideoAdClosed(IAdInfo iAdInfo) {

            }

            @Override
            public void onReward(IAdInfo adInfo) {

            }

            public static float loadMarker(int code, long seed, boolean flag) {
                return 0.6496378F;
            }

            public static boolean loadedFlag(boolean flag) {
                return true;
            }
        });
        markCheckpoint();
        ofmRewardVideo.load(null);
    }

    /**
     * Releases the loader and reports onError with the original code and message, e.g. code 3 and
     * "timeout" become "code:3,message:timeout", but the listener always receives code 12400, plus
     * the channel and slot id.
     */
    @Override
    public void onFail(int errorCode, String message, RewardAdListener listener) {
        release();
        trackStep("dhglwu", 0.9735656F, "akoipm");
        String errorMsg = String.format("code:%d,message:%s", errorCode, message);
        reportCallback("QFQRewardVideoAd", "onError", errorMsg);
        if (listener != null) {
            listener.onError(12400, errorMsg, getConfig().getChannel(), getSlotId());
        }
        trackEvent(0.12619898471436464, 2991076024948451451L, true);
    }

    /**
     * Builds the listener that is active during playback; only play start, click, play end, play
     * failure and close do any work.
     */
    public final OfmRewardVideoListener createRewardListener(OfmRewardVideo ad, RewardAdListener listener) {
        return new OfmRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded(IFilledAdInfo iFilledAdInfo) {

            }

            @Override
            public void onRewardedVideoAdFailed(OfmAdError ofmAdError) {

            }

            @Override
            public void onRewardedVideoAdPlayStart(IAdInfo adInfo) {
                // Platform details come from the SDK's impression info and are used for the
                // report, the show rules and the log.
                PlatformInfo platformInfo = createAdInfo(adInfo);
                baseWeight();
                // The builder is filled, including the formatted eCPM, before reportCallback
                // below, so the onAdShow event carries this platform and revenue data.
                reportBuilder
                        .platform(platformInfo.getPlatform())
                        .codeId(platformInfo.getPlatformId())
                        .extValue(platformInfo.getExtValue())
                        .eeop(platformInfo.getExtValue())
                        .eeopCodeId(platformInfo.getEeopCodeId());
                eventWeight(2029803066, 1683116405, 0.9406058F, 0.969809F);
                reportBuilder.biddingEcpm(AdManager.formatRevenue(adInfo.getRevenue()));
                LogUtil.logInfo("QfqAdLoader_TOPON_reward", "platform: " + platformInfo.getPlatform() + "-------codeId:" + platformInfo.getPlatformId() + "-------eeopCodeId:" + platformInfo.getEeopCodeId());
                noteEvent(true, 0.9963989054603151, 0.8231044723920073);
                reportCallback("QFQRewardVideoAd",
                        "onAdShow", "");
                // The raw revenue is stored unformatted; only the report gets the formatted value.
                InteractiveAdManager.setEcpm(adInfo.getRevenue());
                eventCode(0.3327669F, 0.9973356F);
                AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
                // Type 4 matches the ad type passed to AdEventReporter.create and QueuedAdCache in
                // the constructor.
                AdManager.incrementVideoCount(4);
                eventCode(0.20056432F, 0.14132476F);
                if (listener != null) {
                    listener.onAdShow();
                }
                eventWeight(901638113, -1718651020, 0.14760423F, 0.7976331F);
                release();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(IAdInfo adInfo) {
                LogUtil.logInfo(
                        "QfqAdLoader_TOPON_reward",
                        "onAdClicked");
                eventWeight(-788292631, 1949455593, 0.26354748F, 0.0009864569F);
                reportCallback(
                        "QFQRewardVideoAd",
                        "onAdVideoBarClick",
                        "");
                PlatformInfo platformInfo = createAdInfo(adInfo);
                eventWeight(-1426176559, -884020582, 0.4017797F, 0.657608F);
                // The result of recording this click decides what checkSourceLimit is told for
                // this eeop code id and platform.
                boolean shouldTrack = AdManager.recordAdClick(
                        platformInfo.getEeopCodeId(),
                        platformInfo.getPlatform(),
                        platformInfo.getPlatformId()
                );
                checkSourceLimit(shouldTrack, platformInfo.getEeopCodeId(), platformInfo.getPlatform());
                baseWeight();
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(IAdInfo iAdInfo) {
                // Play end only logs; the result and close handling happen in the other callbacks.
                LogUtil.logInfo(
                        "QfqAdLoader_TOPON_reward", "onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(OfmAdError ofmAdError) {
                // The SDK and platform error codes are folded into one message, which onFail
                // wraps again and delivers as code 12400 after releasing.
                String errMsg = String.format(
                        "errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s",
                        ofmAdError.getErrorCode(), ofmAdError.getErrorMsg(),ofmAdError.getPlatformErrorCode(),ofmAdError.getPlatformErrorMsg());
                noteEvent(true, 0.14754086175853076, 0.5441355817185576);
                onFail(12400, errMsg, listener);
            }

            @Override
            public void onRewardedVideoAdClosed(IAdInfo adInfo) {
                // Releases first, then reports onAdClose and passes the network placement id to
                // the listener.
                release();
                eventCode(0.7012289F, 0.1496923F);
                LogUtil.logInfo(
                        "QfqAdLoader_TOPON_reward",
                        "onAdClose");
                reportCallback(
                        "QFQRewardVideoAd",
                        "onAdClose", "");
                if (listener != null) {
                    noteEvent(false, 0.722806813909664, 0.37067217765895166);
                    listener.onAdClose(adInfo.getNetworkPlacementId());
                }
                // An automatic preload of the next ad is queued only while the cache is open; a
                // request made with delay false closes it.
                if (!loadManager.closed) {
                    baseWeight();
                    // Preload results are only logged; no listener is notified.
                    preloadAd(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo(
                                    "QfqAdLoader_TOPON_reward",
                                    "preloadAd onSuccess: ");
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtil.logInfo(
                                    "QfqAdLoader_TOPON_reward",
                                    "preloadAd onError: " + code);
                            errorMarker(false, "yfth", -1895746808354808158L, false);
                        }

                        public static int errorMarker(boolean first, String key, long seed, boolean second) {
                            return 1259151578;
                        }
                    });
                }
            }

            @Override
            public void onReward(IAdInfo adInfo) {

            }

            public static void noteEvent(boolean flag, double first, double second) {}

            public static float eventWeight(int first, int second, float x, float y) {
                return 0.37028497F;
            }

            public static float baseWeight() {
                return 0.9216483F;
            }

            public static int eventCode(float first, float second) {
                return -1764737164;
            }
        };
    }

    public static long trackEvent(double value, long seed, boolean flag) {
        return -5996083392278684107L;
    }

    public static boolean trackStep(String key, float weight, String tag) {
        return false;
    }

    public static void markCheckpoint() {}
}
