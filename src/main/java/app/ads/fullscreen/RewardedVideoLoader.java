/*
 * Loads, caches and shows AppLovin MAX rewarded video ads for one slot, reporting each lifecycle
 * event and relaying it to a RewardAdListener. Load and preload requests pass through
 * loadWithSdkInit, which waits for SDK initialization when needed and then hands the listener to
 * the QueuedAdCache delegate. load returns a ready MaxRewardedAd at once or starts startAsyncLoad,
 * which retries failed loads with growing delays. onShow installs the display listener
 * from createRewardListener before showing. That listener reloads after a display failure and
 * preloads after a close.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.TimeUnit;

import app.ads.AdHandle;
import app.ads.AdHandle.RewardAdListener;
import app.ads.AdLoadable;
import ad.callback.ResultCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.init.AdInitManager;
import app.ads.load.AdLoadCallbackHolder;
import app.ads.manager.AdManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;

public class RewardedVideoLoader extends AdLoader implements
        AdHandle,
        AdLoadable,
        AdLoadCallbackHolder<MaxRewardedAd, RewardAdListener> {

    /**
     * Queue of pending listeners for this slot, built from the channel, the value 4 and the ad ID.
     * Its closed flag decides whether onAdHidden preloads the next ad.
     */
    public QueuedAdCache delegate;
    /**
     * Used only by startAsyncLoad, which resets it to 0 on every call, so each new load gets a
     * fresh budget of four retries.
     */
    public int loadRetries;
    /**
     * Counts retries after display error -5205. It is set to 0 only in the constructor, so the
     * limit of five applies across every show made by this loader.
     */
    public int showRetries;

    public RewardedVideoLoader(AdParams param, AdInfo config, String slotId, Activity activity) {
        super(param, config, slotId, activity, true);
        showRetries = 0;
        // The handlers below fill platform fields into this reporter before each reportCallback.
        reportBuilder = AdEventReporter.create(param, 4, getConfig());
        String channel = getConfig().getChannel();
        String adId = getConfig().getAdId();
        // The cache gets an empty string in place of a null ad ID.
        delegate = new QueuedAdCache<>(channel, 4, adId == null ? "" : adId);
    }

    /**
     * Joins the MAX error text with the mediated network's code and message. Placement details are
     * appended only when an ad is given, so with ad null the result ends in "--", e.g.
     * maxErrorMsg:X---MediatedCode:Y---MediatedMsg:Z--.
     */
    public final String buildErrorMessage(MaxAd ad, MaxError error) {
        String extMessage = "";
        if (ad != null) {
            extMessage = String.format("---placementId:%s---placementName:%s", ad.getNetworkPlacement(), ad.getNetworkName());
        }
        return String.format("maxErrorMsg:%s---MediatedCode:%s---MediatedMsg:%s--%s",
                error.getMessage(), error.getMediatedNetworkErrorCode(), error.getMediatedNetworkErrorMessage(), extMessage);
    }

    /**
     * Builds the listener used while an ad is on screen. It reports each event and forwards it to
     * callback; show, click and close check callback for null first.
     */
    public final MaxRewardedAdListener createRewardListener(@NonNull MaxRewardedAd rewardedAd, RewardAdListener callback) {
        return new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                //ignore
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                String errorMsg = buildErrorMessage(null, error);
                // Load failures reaching this display listener go through onFail, so code -23 is
                // dropped there.
                onFail(error.getCode(), errorMsg, callback);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                release();
                PlatformInfo info = toMaxInfo(ad);
                LogUtil.logInfo("QfqAdLoader_reward", "platform: " + info.getPlatform() + "-------codeId:" + info.getPlatformId() + "-------eeopCodeId:" + info.getEeopCodeId());
                // Both extValue and eeop are filled from the same ext value of the platform info.
                reportBuilder
                        .platform(info.getPlatform())
                        .codeId(info.getPlatformId())
                        .extValue(info.getExtValue())
                        .eeop(info.getExtValue())
                        .eeopCodeId(info.getEeopCodeId());
                // The revenue is formatted for the report and also passed unformatted to
                // InteractiveAdManager as the current eCPM.
                reportBuilder.biddingEcpm(AdManager.formatRevenue(ad.getRevenue()));
                reportCallback("QFQRewardVideoAd", "onAdShow", "");
                InteractiveAdManager.setEcpm(ad.getRevenue());
                AdManager.recordAdShow(info.getEeopCodeId(), info.getPlatform(), info.getPlatformId());
                // incrementVideoCount gets the same 4 that was passed to the reporter and the cache.
                AdManager.incrementVideoCount(4);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                LogUtil.logInfo("QfqAdLoader_reward", "onAdDisplayFailed:" + error.getMessage());
                // This replaces the display listener on rewardedAd with a load listener that has
                // no loadListener. Later show, click and close events from this ad are therefore
                // ignored.
                startAsyncLoad(rewardedAd, null);
                // for this error code the show is retried a limited number of times
                if (error.getCode() == -5205) {
                    // Example: the first five -5205 failures go back through loadVideoAd with
                    // checkReady true, which skips the adRequest report. The sixth finds
                    // showRetries at 5 and reports the error instead.
                    if (showRetries < 5) {
                        showRetries++;
                        loadVideoAd(callback, true);
                    } else {
                        String errorMsg = buildErrorMessage(ad, error);
                        onFail(error.getCode(), errorMsg, callback);
                    }
                } else {
                    String errorMsg = buildErrorMessage(ad, error);
                    onFail(error.getCode(), errorMsg, callback);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_reward", "onAdClicked");
                reportCallback("QFQRewardVideoAd", "onAdVideoBarClick", "");
                PlatformInfo info = toMaxInfo(ad);
                // The click is recorded, and the returned allowance is passed to checkSourceLimit
                // with the eeop code ID and platform.
                boolean canClick = AdManager.recordAdClick(info.getEeopCodeId(), info.getPlatform(), info.getPlatformId());
                checkSourceLimit(canClick, info.getEeopCodeId(), info.getPlatform());
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_reward", "onAdClose");
                release();
                reportCallback("QFQRewardVideoAd", "onAdClose", "");
                if (callback != null) {
                    callback.onAdClose(ad.getAdUnitId());
                }
                // After a close the next ad is preloaded unless the cache is closed; the preload
                // result is only logged.
                if (!delegate.closed) {
                    preloadAd(new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo("QfqAdLoader_reward", "preloadAd onSuccess: ");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtil.logInfo("QfqAdLoader_reward", "preloadAd onError: " + code);
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                //ignore
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                reportCallback("QFQRewardVideoAd", "onVideoComplete", "");
                // Video completion is the point at which the reward is confirmed to the caller;
                // onUserRewarded does nothing.
                if (callback != null) {
                    callback.onRewardVerify();
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                //ignore
            }
        };
    }

    @Override
    public boolean isValid(MaxRewardedAd ad) {
        return ad.isReady();
    }

    /**
     * Static form for generic callers; the argument must be a MaxRewardedAd or the cast throws
     * ClassCastException.
     */
    public static <TAd> boolean isRewardedAdReady(TAd ad) {
        return ((MaxRewardedAd) ad).isReady();
    }

    /**
     * checkReady true marks an internal retry and skips the adRequest event, so only fresh
     * requests are counted.
     */
    public final void loadVideoAd(@NonNull RewardAdListener listener, boolean checkReady) {
        LogUtil.logInfo("QfqAdLoader_reward", "loadVideoAd");
        if (!checkReady) {
            reportCallback("QFQRewardVideoAd", "adRequest", "");
        }
        loadWithSdkInit(listener);
    }

    public void loadRewardVideo(@NonNull RewardAdListener callback
            , boolean ignoreCache) {
        // Always passes checkReady true, so delayClose() runs; ignoreCache becomes isForce and
        // decides whether the cache is closed first.
        loadAndShow(callback, ignoreCache, true);
    }

    /**
     * Accepts a ResultCallback from the preload path or a RewardAdListener from the load path; any
     * other type is cast as a RewardAdListener. Without an SDK instance the caller gets error 7900
     * at once. With an uninitialized SDK the enqueue waits for the initialization listener, so
     * nothing is queued before the SDK is ready.
     */
    public final <T> void loadWithSdkInit(T listener) {
        if (DeviceInfoHelper.getAppLovinSdk(getActivity()) == null) {
            if (listener instanceof ResultCallback) {
                ((ResultCallback) listener).onError(7900, "Applovin is empty");
            } else {
                ((RewardAdListener) listener).onError(7900, "Applovin is empty", null, null);
            }
            return;
        }
        if (!DeviceInfoHelper.getAppLovinSdk(getActivity()).isInitialized()) {
            AdInitManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    delegate.enqueueListener(RewardedVideoLoader.this, listener);
                }
            });
        } else {
            delegate.enqueueListener(RewardedVideoLoader.this, listener);
        }
    }

    @Override
    public void loadAd(@NonNull RewardAdListener listener) {
        // Forced load: the cache stays open and delayClose() still runs.
        loadRewardVideo(listener, true);
    }

    @Override
    public void onShow(MaxRewardedAd rewardedAd, RewardAdListener callback) {
        // The display listener must be set before showAd so show, click and close events reach
        // callback. An ad that is not ready sends callback to the cache queue instead.
        if (rewardedAd.isReady()) {
            LogUtil.logInfo("QfqAdLoader_reward", "showAd: isReady");
            release();
            rewardedAd.setListener(createRewardListener(rewardedAd, callback));
            rewardedAd.showAd();
        } else {
            LogUtil.logInfo("QfqAdLoader_reward", "showAd: isNotReady");
            delegate.enqueueListener(this, callback);
        }
    }

    @Override
    public void loadAndShow(@NonNull RewardAdListener listener
            , boolean isForce
            , boolean checkReady) {
        if (checkReady) {
            delayClose();
        }
        if (!isForce) {
            // A non-forced load closes the cache before making the new request.
            delegate.close();
        }
        loadVideoAd(listener, false);
    }

    @Override
    public void preloadAd(@NonNull ResultCallback listener) {
        LogUtil.logInfo("QfqAdLoader_reward", "preloadAd");
        // Uses the same SDK check and queue as a load, but sends no adRequest report.
        loadWithSdkInit(listener);
    }

    @Override
    public void load(AdCache.LoadCallback<MaxRewardedAd> loadListener) {
        LogUtil.logInfo("QfqAdLoader_reward", "loadAdAsync");
        // If the ad for the configured unit is already loaded, the listener succeeds synchronously
        // and no new request is made.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(
                getConfig().getAdId(), getActivity());
        if (rewardedAd.isReady()) {
            LogUtil.logInfo("QfqAdLoader_reward", "loadAdAsync: isReady");
            loadListener.onSuccess(getConfig().getAdId(), rewardedAd);
        } else {
            startAsyncLoad(rewardedAd, loadListener);
        }
    }

    public final void startAsyncLoad(MaxRewardedAd rewardedAd, AdCache.LoadCallback<MaxRewardedAd> loadListener) {
        loadRetries = 0;
        LogUtil.logInfo("QfqAdLoader_reward", "loadAdAsync: isLoad");
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                LogUtil.logInfo("QfqAdLoader_reward", "onAdLoaded");
                // loadListener is null when this load was started by a display failure; the ad is
                // then just left ready for a later show.
                if (loadListener != null) {
                    loadListener.onSuccess(getConfig().getAdId(), rewardedAd);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                LogUtil.logInfo("QfqAdLoader_reward", "onAdLoadFailed:" + error.getMessage());
                // Retries count only the attempts after the first one, so one load plus four
                // retries happen before the error is passed on.
                if (loadRetries >= 4) {
                    release();
                    if (loadListener != null) {
                        String errorMsg = buildErrorMessage(null, error);
                        loadListener.onError(error.getCode(), errorMsg);
                    }
                } else {
                    loadRetries++;
                    // retry with exponential backoff
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadRetries)));
                    // The no-argument Handler posts to the Looper of the thread that runs this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardedAd.loadAd();
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                //ignore
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (loadListener != null) {
                    String errorMsg = buildErrorMessage(ad, error);
                    loadListener.onError(error.getCode(), errorMsg);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                //ignore
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                //ignore
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                //ignore
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                //ignore
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                //ignore
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    public void onFail(int errorCode, String message, RewardAdListener callback) {
        // Code -23 stops here with no report and no callback.
        if (errorCode == -23) {
            return;
        }
        String errorMsg = String.format("code:%d,message:%s", errorCode, message);
        reportCallback("QFQRewardVideoAd", "onError", errorMsg);
        if (callback != null) {
            // The caller always gets 7400 as its code, and the original code is kept in the
            // message, e.g. code:-5205,message:....
            callback.onError(7400, errorMsg, getConfig().getChannel(), getSlotId());
        }
    }
}
