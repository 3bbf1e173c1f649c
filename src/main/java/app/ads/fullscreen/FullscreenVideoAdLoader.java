/*
 * Loads and shows AppLovin MAX interstitial ads for one ad unit, routing requests through a
 * QueuedAdCache session. A request runs requestAd or loadAd, then loadAndShow, loadVideoAd and
 * loadWhenSdkReady, which waits for the AppLovin SDK before handing the callback to the session.
 * The session receives this loader with each queued callback, and load, isValid, onShow and
 * onFail serve as its AdCache.AdHandler methods. Loads retry with growing delays, a display
 * failure may trigger a fresh request, and closing an ad starts a preload of the next one unless
 * the session is closed.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.TimeUnit;

import app.ads.AdPreloader;
import app.ads.FullscreenAdLoader;
import ad.callback.ResultCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.init.AdInitManager;
import app.ads.manager.AdManager;
import app.ads.manager.AppLovinSdkHelper;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;

/**
 * @description 全屏视频
 */
public class FullscreenVideoAdLoader extends AdLoader implements FullscreenAdLoader, AdPreloader,
        AdCache.AdHandler<MaxInterstitialAd, FullscreenAdLoader.FullScreenAdCallback> {

    /**
     * Queue shared by every request of this loader. Callbacks wait here through enqueueListener,
     * and onAdHidden skips its follow-up preload while the queue's closed flag is set.
     */
    public QueuedAdCache session;
    /**
     * Counts failed load attempts in the current loadAdWithListener run. It is reset to 0 when
     * that run starts and checked against 4 in onAdLoadFailed.
     */
    public int loadFailCount;
    /**
     * Counts the retries made after display failures with code -5205. It starts at 0 and is
     * compared against 5 in onAdDisplayFailed.
     */
    public int displayFailCount;


    public FullscreenVideoAdLoader(AdParams config, AdInfo plan, String adId, Activity activity) {
        super(config, plan, adId, activity, true);
        this.displayFailCount = 0;
        this.reportBuilder = AdEventReporter.create(config, 5, getConfig());
        // A null ad unit id becomes an empty string for the session key. The value 5 goes to both
        // the reporter and the session.
        this.session = new QueuedAdCache<>(getConfig().getChannel(), 5, getConfig().getAdId() == null ? "" : getConfig().getAdId());
    }

    public void requestAd(FullScreenAdCallback callback, boolean autoLoad) {
        // autoLoad is passed as closeLast and delay is always true, so every request through here
        // runs delayClose first.
        loadAndShow(callback, autoLoad, true);
    }

    @Override
    public void loadAd(FullScreenAdCallback callback) {
        requestAd(callback, true);
    }

    public final <T> void loadWhenSdkReady(T cb) {
        // A null SDK fails at once with 7900. In that case cb must be a ResultCallback or a
        // FullScreenAdCallback, or the cast throws ClassCastException.
        if (AppLovinSdkHelper.getAppLovinSdk(getActivity()) == null) {
            if (cb instanceof ResultCallback) {
                ((ResultCallback) cb).onError(7900, "Applovin is empty");
            } else {
                ((FullScreenAdCallback) cb).onError(7900, "Applovin is empty");
            }
        } else {
            if (!AppLovinSdkHelper.getAppLovinSdk(getActivity()).isInitialized()) {
                // Until the SDK finishes initializing, the callback is held by an init listener
                // and is queued on the session only afterwards.
                AdInitManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration config) {
                        session.enqueueListener(FullscreenVideoAdLoader.this, cb);
                    }
                });
            } else {
                session.enqueueListener(FullscreenVideoAdLoader.this, cb);
            }
        }
    }


    @Override
    public void load(AdCache.LoadCallback<MaxInterstitialAd> listener) {
        LogUtil.logInfo("QfqAdLoader_fullscreen", "loadAdAsync");
        // A new ad object is created on each call, so no load state carries over from earlier
        // calls.
        MaxInterstitialAd ad = new MaxInterstitialAd(getConfig().getAdId(), getActivity());
        if (ad.isReady()) {
            LogUtil.logInfo("QfqAdLoader_fullscreen", "loadAdAsync: isReady");
            listener.onSuccess(getConfig().getAdId(), ad);
        } else {
            loadAdWithListener(ad, listener);
        }
    }

    public final void loadAdWithListener(MaxInterstitialAd t, AdCache.LoadCallback<MaxInterstitialAd> listener) {
        LogUtil.logInfo("QfqAdLoader_fullscreen", "loadAdAsync: isLoad");
        // Each run restarts the retry budget, including the reload started from onAdDisplayFailed.
        loadFailCount = 0;
        t.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_fullscreen", "onAdLoaded");
                if (listener != null) {
                    listener.onSuccess(getConfig().getAdId(), t);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.logInfo("QfqAdLoader_fullscreen", "onAdLoadFailed:" + error.getMessage());
                // Worked case: the first load plus four delayed retries all fail. The fifth
                // failure sees loadFailCount equal to 4, so it releases and passes the error to
                // the listener.
                if (loadFailCount >= 4) {
                    release();
                    if (listener != null) {
                        String errorMessage = buildErrorMessage(null, error);
                        listener.onError(error.getCode(), errorMessage);
                    }
                } else {
                    loadFailCount++;
                    // The delay is 2^count seconds, so counts 1 to 4 give 2, 4, 8 and 16 seconds
                    // (2000 to 16000 ms). The min with 6 would cap the delay at 64 seconds.
                    long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadFailCount)));
                    //延迟重试
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry reuses the same ad object, so the listener set above
                            // handles its result.
                            t.loadAd();
                        }
                    }, delay);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // During loading, a display failure is passed straight on with no retry.
                if (listener != null) {
                    String errorMessage = buildErrorMessage(ad, error);
                    listener.onError(error.getCode(), errorMessage);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

        });
        t.loadAd();
    }


    @Override
    public void preloadAd(@NonNull ResultCallback callback) {
        LogUtil.logInfo("QfqAdLoader_fullscreen", "preloadAd");
        loadWhenSdkReady(callback);
    }


    public final void loadVideoAd(FullScreenAdCallback callback, boolean autoLoad) {
        LogUtil.logInfo("QfqAdLoader_fullscreen", "loadVideoAd");
        if (!autoLoad) {
            reportCallback("QFQFullScreenVideoAd", "adRequest", "");
        }
        loadWhenSdkReady(callback);
    }


    public final String buildErrorMessage(MaxAd ad, MaxError error) {
        String maxErrorMessage = error.getMessage();
        int maxMediatedNetworkErrorCode = error.getMediatedNetworkErrorCode();
        String maxMediatedNetworkErrorMessage = error.getMediatedNetworkErrorMessage();

        String placement = "";
        if (ad != null) {
            // The placement suffix is added only when an ad object is available. Load failures
            // pass null and get no suffix.
            placement = String.format("---placementId:%s---placementName:%s", ad.getNetworkPlacement(), ad.getNetworkName());
        }
        // Example: message "timeout", mediated code 0, mediated message null and no ad give
        // "maxErrorMsg:timeout---MediatedCode:0---MediatedMsg:null--".
        return String.format("maxErrorMsg:%s---MediatedCode:%s---MediatedMsg:%s--%s",
                maxErrorMessage, maxMediatedNetworkErrorCode, maxMediatedNetworkErrorMessage, placement);
    }

    @Override
    public void onFail(int code, String msg, FullScreenAdCallback callback) {
        // Code -23 is dropped silently, with no report and no callback.
        if (code != -23) {
            String finalMsg = String.format("code:%d,message:%s", code, msg);
            reportCallback("QFQFullScreenVideoAd", "onError", finalMsg);
            if (callback != null) {
                // The caller always gets 7500, with the original code embedded in the message. For
                // example, code 204 and msg "x" give "code:204,message:x".
                callback.onError(7500, finalMsg);
            }
        }
    }


    public final MaxAdListener createAdListener(@NonNull MaxInterstitialAd t, FullScreenAdCallback callback) {
        return new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Showing the ad releases the loader first. The platform data is then reported,
                // and the revenue is stored as ecpm and counted.
                release();
                PlatformInfo platformInfo = toMaxInfo(ad);
                LogUtil.logInfo("QfqAdLoader_fullscreen", "platform: " + platformInfo.getPlatform() + "-------codeId:" + platformInfo.getPlatformId() + "-------eeopCodeId:" + platformInfo.getEeopCodeId());
                reportBuilder.platform(platformInfo.getPlatform()).codeId(platformInfo.getPlatformId()).extValue(platformInfo.getExtValue()).eeop(platformInfo.getExtValue()).eeopCodeId(platformInfo.getEeopCodeId());
                // Revenue is formatted for the report here, while setEcpm receives the raw value.
                reportBuilder.biddingEcpm(AdManager.formatRevenue(ad.getRevenue()));
                reportCallback("QFQFullScreenVideoAd", "onAdShow", "");
                InteractiveAdManager.setEcpm(ad.getRevenue());
                AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
                AdManager.incrementVideoCount(5);

                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_fullscreen", "onAdClose");
                release();
                reportCallback("QFQFullScreenVideoAd", "onAdClose", "");
                if (callback != null) {
                    callback.onAdClose(ad.getAdUnitId());
                }
                // Loading of the next ad starts after each close unless session.closed is set. The
                // preload result is only logged.
                if (!session.closed) {
                    preloadAd(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo("QfqAdLoader_fullscreen", "preloadAd onSuccess: ");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtil.logInfo("QfqAdLoader_fullscreen", "preloadAd onError: " + code);
                        }
                    });
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_fullscreen", "onAdClicked");
                reportCallback("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                PlatformInfo platformInfo = toMaxInfo(ad);
                // The click is recorded first. Its result then goes to checkSourceLimit as
                // needNextCall.
                boolean needNextCall = AdManager.recordAdClick(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
                checkSourceLimit(needNextCall, platformInfo.getEeopCodeId(), platformInfo.getPlatform());
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onFail(error.getCode(), buildErrorMessage(null, error), callback);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.logInfo("QfqAdLoader_fullscreen", "onAdDisplayFailed:" + error.getMessage());
                // The same ad object is reloaded with no listener, so the outcome of that reload
                // reaches no caller. This call also resets loadFailCount.
                loadAdWithListener(t, null);
                if (error.getCode() == -5205) {
                    // For -5205, up to 5 fresh requests are made through loadVideoAd with autoLoad
                    // true, which skips the adRequest report. The sixth such failure is reported
                    // through onFail.
                    if (displayFailCount < 5) {
                        // 最多重试5次
                        displayFailCount++;
                        loadVideoAd(callback, true);
                    } else {
                        String errorMessage = buildErrorMessage(ad, error);
                        onFail(error.getCode(), errorMessage, callback);
                    }
                } else {
                    String errorMessage = buildErrorMessage(ad, error);
                    onFail(error.getCode(), errorMessage, callback);
                }
            }
        };
    }

    @Override
    public void onShow(MaxInterstitialAd ad, FullScreenAdCallback callback) {
        // Showing requires a ready ad. The listener is attached before showAd so that display,
        // close and click events reach this callback.
        if (ad.isReady()) {
            LogUtil.logInfo("QfqAdLoader_fullscreen", "showAd: isReady");
            release();
            ad.setListener(createAdListener(ad, callback));
            ad.showAd();
        } else {
            // not ready yet: queue the callback until an ad is available
            LogUtil.logInfo("QfqAdLoader_fullscreen", "showAd: isNotReady");
            session.enqueueListener(this, callback);
        }
    }

    @Override
    public boolean isValid(MaxInterstitialAd ad) {
        return ad.isReady();
    }

    @Override
    public void loadAndShow(FullScreenAdCallback callback, boolean closeLast, boolean delay) {
        // delay true runs delayClose before anything else. requestAd always passes true.
        if (delay) {
            delayClose();
        }
        if (!closeLast) {
            // When closeLast is false the session is closed, which also holds back the preload in
            // onAdHidden while closed stays set.
            session.close();
        }
        // autoLoad is false here, so every request on this path reports adRequest before it waits
        // for the SDK.
        loadVideoAd(callback, false);
    }

    /**
     * The argument is cast unchecked, so anything that is not a MaxInterstitialAd throws
     * ClassCastException.
     */
    public static <TAd> boolean checkAdReady(TAd ad) {
        return ((MaxInterstitialAd) ad).isReady();
    }
}
