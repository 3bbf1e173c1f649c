/*
 * Wraps one fullscreen ad request. It turns impression data from AppLovin MAX, Google AdMob,
 * ironSource and an IAdInfo source into PlatformInfo records, and reports ad callbacks through
 * copies of an AdEventReporter. It also limits how many ad sources are served for the request. The
 * constructor stores the params, the config and a weak reference to the activity, and may attach
 * an AdOverlay, which release and delayClose dismiss. reportBuilder must be set before handleClose
 * or handleKill run, since they read it without a null check.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ofm.core.api.adinfo.IAdInfo;

import java.lang.ref.WeakReference;

import app.ads.config.AdConfigResponse;
import app.ads.config.AdEventReporter;
import app.ads.config.AdExtra;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import com.app.sdk.core.lifecycle.ActivityLifecycleManager;
import app.ads.manager.AdManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.LogUtil;
import app.ads.mediation.SensorsAnalytics;
import app.overlay.AdOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader {
    /**
     * Raised on each click callback and sent in click reports and in the handleClose and
     * handleKill payloads.
     */
    public int clickCount;
    public String slotId;
    public AdEventReporter reportBuilder;
    public AdParams requestParams;
    public AdInfo adConfig;
    /**
     * Counts the checkSourceLimit calls that found a platform rule; it starts at zero and is never
     * reset.
     */
    public int adSourceCount;
    public AdOverlay adManager;
    /**
     * Static, so one main-looper Handler is created lazily in delayClose and shared by every
     * loader.
     */
    public static Handler handler;
    /**
     * Held weakly so the loader does not keep the activity alive; getActivity can therefore return
     * null.
     */
    public WeakReference<Activity> activityRef;

    public String getSlotId() {
        return slotId;
    }

    /**
     * Delegates to the main constructor and then sets slotId, which the other constructor leaves
     * null.
     */
    public AdLoader(AdParams requestParams, AdInfo adConfig, String slotId, Activity activity, boolean createAdManager) {
        this(requestParams, adConfig, activity, createAdManager);
        this.slotId = slotId;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public AdInfo getConfig() {
        return this.adConfig;
    }

    public PlatformInfo toMaxInfo(MaxAd maxAd) {
        // replaceAll strips all whitespace, so "Google AdMob" becomes "GoogleAdMob". For
        // AppLovin's own demand, the MAX ad unit id replaces the network placement.
        String sourceName = maxAd.getNetworkName().replaceAll("\\s*", "");
        String sourceUnitId = maxAd.getNetworkPlacement();
        if (sourceName.equals("AppLovin") || sourceName.equals("APPLOVIN_EXCHANGE")) {
            sourceUnitId = maxAd.getAdUnitId();
        }
        return new PlatformInfo(sourceUnitId, sourceName, "max_un", maxAd.getAdUnitId());
    }

    public PlatformInfo toAdMobInfo(AdValue adValue, AdapterResponseInfo responseInfo, String adUnitId) {
        String sourceName = "";
        String sourceUnitId = "";

        double value = adValue.getValueMicros();
        // Converts micros by dividing by 1000 and then multiplying by 100; 2500 micros gives 2.5 *
        // 100 = "250.0".
        String fee = String.valueOf((value / 1000.0) * 100.0);
        if (responseInfo != null) {
            String tempSourceName = responseInfo.getAdSourceName();
            // The bidding check below uses the raw adapter name, not the normalized one.
            sourceName = AdManager.normalizeChannel(tempSourceName);

            //bidding的类型是没有placement_id和unit_id的
            if (!tempSourceName.contains("bidding")) {
                sourceUnitId = AdManager.getPlacementFromBundle(sourceName, responseInfo.getCredentials(), adUnitId);
            }
        }

        return new PlatformInfo(sourceUnitId, sourceName, "googleadmob", adUnitId, fee);
    }

    public PlatformInfo toIronSourceInfo(ImpressionData impressionData) {
        String sourceName = "";
        String sourceUnitId = "";
        String sourceRevenue = "";
        String sourceAdUnit = "";
        try {
            // Any exception from the getters is swallowed. Fields set before the failure keep
            // their values, and the rest stay empty.
            if (!DeviceInfoHelper.isBlank(impressionData.getAdNetwork())) {
                sourceName = impressionData.getAdNetwork().replaceAll("\\s*", "");
            }

            if (impressionData.getRevenue() != null) {
                sourceRevenue = AdManager.formatRevenue(impressionData.getRevenue());
            }

            sourceUnitId = impressionData.getInstanceId();
            sourceAdUnit = impressionData.getAdUnit();
        } catch (Exception e) {
            //ignore
        }
        return new PlatformInfo(sourceUnitId, sourceName, "ironsource", sourceAdUnit, sourceRevenue);
    }

    public AdLoader(AdParams requestParams, AdInfo adConfig, Activity activity, boolean createAdManager) {
        this.adSourceCount = 0;
        this.requestParams = requestParams;
        this.activityRef = new WeakReference<>(activity);
        this.adConfig = adConfig;
        // adManager is still null in a new object, so createAdManager alone decides whether an
        // overlay is attached to the given activity.
        if (createAdManager && adManager == null) {
            adManager = new AdOverlay().attach(activityRef.get());
        }
    }

    public PlatformInfo createAdInfo(IAdInfo mtgIAdInfo) {
        String sourceName = "";
        String sourceAdUnit = "topon_un";
        String sourceUnitId = mtgIAdInfo.getNetworkPlacementId();

        // Mediation id 1 resolves the name from the firm id, or from the origin JSON for firm 47.
        // Id 4 uses the firm name with "max_un". Any other id keeps an empty name and "topon_un".
        if (mtgIAdInfo.getMediationId() == 1) {
            if (mtgIAdInfo.getNetworkFirmId() == 47) {
                // 自定义广告源，从原始JSON中获取
                Gson gson = new Gson();
                AdExtra adExtra = gson.fromJson(mtgIAdInfo.getOriginJsonString(), AdExtra.class);

                // If the JSON yields null, the name stays empty and the unit id stays the network
                // placement id.
                if (adExtra != null) {
                    sourceName = adExtra.getExt_info().getNetworkName();
                    sourceUnitId = adExtra.getExt_info().getNetworkPlacement();
                }
            } else {
                sourceName = AdManager.getChannelName(mtgIAdInfo.getNetworkFirmId());
            }
        } else if (mtgIAdInfo.getMediationId() == 4) {
            sourceName = mtgIAdInfo.getNetworkFirmName();
            sourceAdUnit = "max_un";
        }

        // Applied after every branch, so all source names reach PlatformInfo without whitespace.
        sourceName = sourceName.replaceAll("\\s*", "");
        return new PlatformInfo(sourceUnitId, sourceName, sourceAdUnit, mtgIAdInfo.getOfmPlacementId());
    }

    public void release() {
        if (adManager != null) {
            adManager.dismiss();
        }
    }

    /**
     * Signals a close request at once, then dismisses the overlay 10 seconds later on the main
     * thread. The runnable reads the adManager field when it runs, not when it is posted.
     */
    public void delayClose() {
        if (adManager != null) {
            adManager.onCloseRequested();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // 10秒后关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adManager != null) {
                        adManager.dismiss();
                    }
                }
            }, 10000L);
        }
    }

    /**
     * With showLimit 2 and maxLimit 3 on non-bid calls, call 1 does nothing, call 2 closes the top
     * activity, and call 3 exits the app. A bid call closes at once unless the max is already
     * reached. A missing rule leaves the count unchanged.
     */
    public void checkSourceLimit(boolean isBid, String ofmPlacementId, String plId) {
        AdConfigResponse.PlatformRuleBean platformRule = AdManager.findPlatformRule(ofmPlacementId, plId);
        if (platformRule == null) {
            return;
        }
        this.adSourceCount++;
        int showLimit = platformRule.getSingleAdSourceQty();
        int maxLimit = platformRule.getSingleAdSourceMaxQty();
        if (adSourceCount >= maxLimit) {
            handleKill(this.adSourceCount);
        } else if (isBid || this.adSourceCount >= showLimit) {
            handleClose(this.adSourceCount);
        }
    }

    /**
     * Click and show callbacks return after their own report. onError removes the config and still
     * falls through to the general report. Blank or other method names are reported with the given
     * paramValue and an empty bidding eCPM.
     */
    public void reportCallback(String className, String methodName, String paramValue) {
        if (reportBuilder != null) {
            if (!DeviceInfoHelper.isBlank(methodName)) {
                if ("onAdVideoBarClick".equals(methodName) || "onAdClicked".equals(methodName)) {
                    // 记录点击次数
                    clickCount++;
                    reportBuilder.clone()
                            .actionId(requestParams.getActionId())
                            .taskId(requestParams.getTaskId())
                            .className(className)
                            .methodName(methodName)
                            .paramValue("true")
                            .loadSecond(getElapsedSeconds())
                            .clickTimes(clickCount)
                            .report();
                    return;
                } else if ("onAdShow".equals(methodName)) {
                    // When param is 1, the value is "1", or "1,x" when the error channel is "x".
                    if (requestParams.getParam() == 1) {
                        String errParam = "1";
                        errParam = !DeviceInfoHelper.isBlank(requestParams.getErrChannel()) ? (errParam + ',' + requestParams.getErrChannel()) : errParam;
                        reportBuilder.clone()
                                .actionId(requestParams.getActionId())
                                .taskId(requestParams.getTaskId())
                                .className(className)
                                .methodName(methodName)
                                .paramValue(errParam)
                                .loadSecond(getElapsedSeconds())
                                .report();
                    } else {
                        reportBuilder.clone()
                                .actionId(requestParams.getActionId())
                                .taskId(requestParams.getTaskId())
                                .className(className)
                                .methodName(methodName)
                                .loadSecond(getElapsedSeconds())
                                .report();
                    }
                    // A shown ad removes its config from AdManager before returning.
                    closeAd();
                    return;
                } else if ("onError".equals(methodName)) {
                    closeAd();
                }
            }
            reportBuilder.clone()
                    .actionId(requestParams.getActionId())
                    .taskId(requestParams.getTaskId())
                    .className(className)
                    .methodName(methodName)
                    .paramValue(paramValue)
                    .loadSecond(getElapsedSeconds())
                    .biddingEcpm("")
                    .report();
        }
    }

    /**
     * Used after a show or an error so AdManager no longer holds this request's config.
     */
    public final void closeAd() {
        AdManager.removeAdInfo(adConfig);
    }

    public final int getElapsedSeconds() {
        // The cast applies to the difference before the division: begin 1000 and now 4500 give
        // 3500 / 1000 = 3. An unset begin time gives 0.
        return reportBuilder.getBeginTime() > 0L ? (int) (SystemClock.uptimeMillis() - reportBuilder.getBeginTime()) / 1000 : 0;
    }

    /**
     * Finishes whatever activity is currently on top, then logs and tracks the skip with the click
     * count and count of sources.
     */
    public final void handleClose(int skipCount) {
        // 获取顶层
        String skipClassName = ActivityLifecycleManager.getInstance().getTopActivityName();
        // 退出需要跳过的广告
        ActivityLifecycleManager.getInstance().finishActivity(skipClassName);

        LogUtil.logInfo("QfqAdLoader_HandlerClose", "skipCount:" + skipCount + "---skipClassName: " + skipClassName);
        // 上报数据
        JSONObject event = new JSONObject();
        try {
            event.put("ad_tracker_id", reportBuilder.getAdTrackerId());
            event.put("ad_click_times", clickCount);
            event.put("skip_class_name", skipClassName);
            event.put("skip_count", skipCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsAnalytics.trackSensorsEvent("handleClose", event);
    }

    /**
     * The tracking event is handed to SensorsAnalytics before exitApp ends the app, so its call
     * order matters.
     */
    public final void handleKill(int skipCount) {
        // 直接结束进程
        JSONObject event = new JSONObject();
        try {
            event.put("ad_tracker_id", reportBuilder.getAdTrackerId());
            event.put("ad_click_times", clickCount);
            event.put("skip_count", skipCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalytics.trackSensorsEvent("handleKill", event);

        ActivityLifecycleManager.getInstance().exitApp();
    }
}
