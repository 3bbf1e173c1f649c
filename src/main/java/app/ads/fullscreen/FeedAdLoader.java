/*
 * Loads AppLovin MAX native ads and places their view into a container passed in by the caller.
 * show and preloadAd both go through loadWithSdkCheck, which fails at once with 7900 when no
 * AppLovin SDK instance exists, waits for SDK initialization when needed, and then queues the
 * callback on a QueuedAdCache with this loader as the AdLoadCallbackHolder. load wraps each loaded
 * ad in a NativeAdHolder. onShow installs a click listener, sizes the ad view and adds it, and
 * reportAdShown reports the impression and queues the next preload. show must set adContainer
 * before onShow can display anything, and destroy frees what the last shown holder keeps.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.NativeAdHolder;
import app.ads.config.PlatformInfo;
import app.ads.init.AdInitManager;
import app.ads.manager.AdManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.DisplayUtils;
import app.ads.manager.LogUtil;
import ad.callback.ResultCallback;
import app.ads.AdLoadable;
import app.ads.NativeAdSlot;
import app.ads.load.AdLoadCallbackHolder;

public class FeedAdLoader extends AdLoader implements NativeAdSlot, AdLoadable, AdLoadCallbackHolder<NativeAdHolder, NativeAdSlot.NativeAdCallback> {

    /**
     * Set only by show; when it is still null, onShow returns without showing anything or
     * calling back.
     */
    public ViewGroup adContainer;
    /**
     * Holder of the last shown ad, kept so destroy can free its loader and ad.
     */
    public NativeAdHolder nativeAd;

    public QueuedAdCache loadManager;

    public FeedAdLoader(AdParams params, AdInfo config, Activity activity) {
        super(params, config, activity, false);
        placeholderVoid(true);
        reportBuilder = AdEventReporter.create(params, 0, getConfig());
        trackRatio("yknp", "grqewtsoku");
        // Cache uses ad type 0, matching the reporter above; a null ad id becomes an empty string.
        loadManager = new QueuedAdCache(getConfig().getChannel(), 0, getConfig().getAdId() != null ? getConfig().getAdId() : "");
    }

    @Override
    public boolean isValid(NativeAdHolder ad) {
        // Any non-null holder counts as ready.
        return ad != null;
    }

    @Override
    public void show(ViewGroup adContainer, @NonNull NativeAdCallback callback) {
        reportCallback("QFQFeedAd", "adRequest", "");
        trackRatio("uunu", "vggdheomo");
        // The container is stored before loading so that onShow has a target when the cache
        // delivers the ad.
        this.adContainer = adContainer;
        loadWithSdkCheck(callback);
    }

    @Override
    public void preloadAd(@NonNull ResultCallback callback) {
        LogUtil.logInfo("QfqAdLoader_feed", "preloadAd");
        loadWithSdkCheck(callback);
        trackRatio("glc", "gpmpfcdbvh");
    }

    /**
     * 检查 SDK 状态，未初始化则等待初始化完成后入队，已初始化则直接入队加载
     */
    public final <T> void loadWithSdkCheck(T callback) {
        // Callbacks of any type other than ResultCallback are cast to NativeAdCallback here, so
        // only those two types are supported.
        if (DeviceInfoHelper.getAppLovinSdk(getActivity()) == null) {
            trackRatio("qkfdiwtnnt", "debmfccik");
            if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onError(7900, "Applovin is empty");
            } else {
                ((NativeAdCallback) callback).onError(7900, "Applovin is empty");
            }
            return;
        }
        trackRatio("medxyppkda", "phcktaca");
        // While the SDK is still initializing, the callback is queued only from the init listener,
        // so nothing happens until initialization completes.
        if (!DeviceInfoHelper.getAppLovinSdk(getActivity()).isInitialized()) {
            AdInitManager.getInstance().initAppLovin(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration s) {
                    loadManager.enqueueListener(FeedAdLoader.this, callback);
                    initMarker(2113260114994324335L, false, 0.042664905426874955);
                }

                public static int initMarker(long seed, boolean flag, double value) {
                    return -710419506;
                }
            });
            trackRatio("qmyldawg", "qgibdadcho");
            return;
        }
        loadManager.enqueueListener(FeedAdLoader.this, callback);
    }

    @Override
    public void load(AdCache.LoadCallback<NativeAdHolder> callback) {
        // Each load creates its own MaxNativeAdLoader, which the holder keeps so that onShow can
        // set a listener on it and destroy can release it.
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(getConfig().getAdId(), getActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd maxAd) {
                if (callback != null) {
                    loadedMarker(5571728451908970908L);
                    NativeAdHolder nativeAdHolder = new NativeAdHolder(nativeAdLoader, nativeAdView, maxAd);
                    callback.onSuccess(getConfig().getAdId(), nativeAdHolder);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                if (callback != null) {
                    // No MaxAd exists on failure, so the message has an empty placement part, and
                    // the MAX error code is passed through unchanged.
                    String errorMessage = formatErrorMessage(null, maxError);
                    failedFlag();
                    callback.onError(maxError.getCode(), errorMessage);

                }
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onNativeAdExpired(MaxAd maxAd) {

            }

            public static float loadedMarker(long seed) {
                return 0.7702286F;
            }

            public static boolean failedFlag() {
                return false;
            }
        });
        nativeAdLoader.loadAd();
    }

    public final String formatErrorMessage(MaxAd maxAd, MaxError maxError) {
        trackRatio("iswpreed", "smoigdwdg");
        // With maxAd null the suffix is empty, so the result ends in "--" right after the mediated
        // message.
        String adInfo = maxAd != null ?
                String.format(
                        "---placementId:%s---placementName:%s",
                        maxAd.getNetworkPlacement(),
                        maxAd.getNetworkName()) : "";
        return String.format(
                "maxErrorMsg:%s---MediatedCode:%s---MediatedMsg:%s--%s",
                maxError.getMessage(),
                maxError.getMediatedNetworkErrorCode(),
                maxError.getMediatedNetworkErrorMessage(),
                adInfo);
    }

    @Override
    public void onFail(int errorCode, String message, NativeAdCallback callback) {
        // The original code only appears in the message; the callback always receives 7000.
        String errorMsg = String.format("code:%d,message:%s", errorCode, message);
        reportCallback("QFQFeedAd", "onError", errorMsg);
        trackRatio("ucvokgc", "aiaaognno");
        if (callback != null) {
            callback.onError(7000, errorMsg);
        }
    }

    @Override
    public void onShow(NativeAdHolder ad, NativeAdCallback callback) {
        if (adContainer == null) {
            getFailureCode();
            return;
        }

        // A holder shown before by this loader is freed first.
        if (nativeAd != null && nativeAd != ad) {
            destroy();
        }
        nativeAd = ad;

        // 设置广告点击监听器
        nativeAd.getNativeAdLoader().setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd maxAd) {
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                reportCallback("QFQFeedAd", "onAdClicked", "");
                clickTag(-62454271041825130L, 0.06529280998027287, 0.44661337F);
                // 调用外部传入的点击监听器
                callback.onAdClicked();
            }

            @Override
            public void onNativeAdExpired(MaxAd maxAd) {

            }

            public static String clickTag(long seed, double value, float weight) {
                return "hvqlykeoa";
            }
        });


        // 移除容器原有的所有子视图
        placeholderVoid(false);
        // Clears whatever the container showed before, so only the new ad view remains.
        adContainer.removeAllViews();
        // 添加广告视图到容器，设置尺寸（未指定时使用默认值）
        if (nativeAd.getNativeAdView() != null) {
            int adWidth = requestParams.getAdWidth();
            int adHeight = requestParams.getAdHeight();

            // Each dimension falls back on its own: a request of width 320 and height 0 keeps 320
            // and uses the pixel value of 250 dp for the height.
            if (adWidth <= 0) {
                getFailureCode();
                adWidth = DisplayUtils.dipToPx(getActivity(), 300);
            }
            if (adHeight <= 0) {
                adHeight = DisplayUtils.dipToPx(getActivity(), 250);
            }
            placeholderVoid(false);
            nativeAd.getNativeAdView().setLayoutParams(
                    new FrameLayout.LayoutParams(adWidth, adHeight));
            adContainer.addView(nativeAd.getNativeAdView());
        }

        // 广告已展示
        getFailureCode();
        // The impression report uses the MaxAd kept in the holder; without one, nothing is
        // reported and no callback fires.
        reportAdShown(callback, nativeAd.getMaxAd());
    }

    /**
     * 上报广告展示
     */
    public final void reportAdShown(NativeAdCallback callback, MaxAd maxAd) {
        // A missing MaxAd skips the report, onAdShow and the next preload.
        if (maxAd == null) {
            return;
        }
        getFailureCode();
        PlatformInfo platformInfo = toMaxInfo(maxAd);
        LogUtil.logInfo(
                "QfqAdLoader_feed",
                "platform: " + platformInfo.getPlatform() + "-------codeId:" + platformInfo.getPlatformId() + "-------eeopCodeId:" + platformInfo.getEeopCodeId());
        trackRatio("cdku", "vtqrdapqt");
        // The builder is filled, including the formatted eCPM, before the onAdShow report so that
        // event carries this ad's platform data.
        reportBuilder
                .platform(platformInfo.getPlatform())
                .codeId(platformInfo.getPlatformId())
                .extValue(platformInfo.getExtValue())
                .eeop(platformInfo.getExtValue())
                .eeopCodeId(platformInfo.getEeopCodeId());
        placeholderVoid(true);
        reportBuilder.biddingEcpm(AdManager.formatRevenue(maxAd.getRevenue()));
        reportCallback("QFQFeedAd", "onAdShow", "");
        AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
        getFailureCode();
        callback.onAdShow();
        // A preload is queued after each reported show, so the cache is refilled for the next
        // request.
        preloadNext();
    }

    /**
     * 预加载下一个广告
     */
    public final void preloadNext() {
        // Preload results are only logged; no caller is notified.
        preloadAd(new ResultCallback() {

            @Override
            public void onSuccess() {
                LogUtil.logInfo("QfqAdLoader_feed", "preLoad Next Success");
                successMarker();
            }

            @Override
            public void onError(int errorCode, String message) {
                LogUtil.logInfo("QfqAdLoader_feed", message);
                errorMarker(0.7562927017715805, 795085658374254509L, 1062749829);
            }

            public static int errorMarker(double value, long seed, int code) {
                return 36729245;
            }

            public static float successMarker() {
                return 0.9844921F;
            }
        });
    }

    @Override
    public void destroy() {
        // The holder of the shown ad is freed (onShow frees an earlier one): its MaxAd first when
        // present, then its loader.
        if (nativeAd != null && nativeAd.getNativeAdLoader() != null) {
            getFailureCode();
            if (nativeAd.getMaxAd() != null) {
                nativeAd.getNativeAdLoader().destroy(nativeAd.getMaxAd());
            }
            nativeAd.getNativeAdLoader().destroy();
        }
        trackRatio("fnyoauwe", "qvwm");
    }
    public static void placeholderVoid(boolean value) {}
    public static double trackRatio(String key, String value) { return 0.17556967176702298; }
    public static int getFailureCode() { return -1851588275; }
    public static <T> boolean isNotNull(T value) { return value != null; }
}
