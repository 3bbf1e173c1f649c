/*
 * Exposes native ad, analytics, overlay and navigation features to a web page's JavaScript, which
 * calls the methods marked as JavaScript interfaces; results and events go back through a
 * WebCallback held only weakly. Video ads start at showVideoAdWithType, which checks the ad switch
 * and then posts to the UI thread, where type 4 runs loadRewardAd and type 5 runs loadVideoAd. A
 * failed reward ad falls back once to showRewardVideo with the third-party error details. Every
 * method that needs a screen asks the callback for its current Activity through getActivity rather
 * than storing one.
 */
package ads.jsbridge;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.ads.config.AdEventReporter;
import app.ads.config.AdParams;
import ad.loader.ui.BrowserActivity;
import app.ads.AdHandle;
import app.ads.manager.AdManager;
import app.ads.FullscreenAdLoader;
import app.ads.mediation.AdHelper;
import app.notch.NotchHelper;
import app.ads.init.AdInitManager;
import ui.overlay.OverlayView;
import ui.overlay.ProgressOverlay;
import ui.overlay.TipOverlay;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.ToastUtil;
import app.ads.manager.WebViewLauncher;
import app.web.bridge.WebCallback;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Html js 调用sdk
 */
public class WebAdBridge {

    /**
     * Weak reference so this bridge, which the WebView keeps alive, does not also keep the
     * callback and its Activity alive; every page notification and every Activity lookup goes
     * through it.
     */
    public WeakReference<WebCallback> callbackRef;

    public WebAdBridge(WebCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Reads actionId and taskId from the page's JSON, builds ad parameters at a fixed 1080x1920
     * size with the user id from AdInitManager, and asks AdManager for a reward ad; with no handle
     * the page gets onVideoAdError at once.
     */
    public final void loadRewardAd(String code, String jsonCallback) {
        String actionId;
        String taskId;
        // Blank or malformed JSON yields empty strings for both ids; for input {"actionId":"a1"}
        // optString gives actionId "a1" and taskId "", since a missing key reads as an empty
        // string.
        if (DeviceInfoHelper.isBlank(jsonCallback)) {
            actionId = "";
            taskId = "";
        } else {
            try {
                JSONObject json = new JSONObject(jsonCallback);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                actionId = "";
                e.printStackTrace();
                taskId = "";
            }
        }
        // Declared final because the listener below reuses the same parameters for the fallback
        // request.
        final AdParams params = new AdParams.Builder().adCode(code).adViewAcceptedSize(1080, 1920).userId(AdInitManager.getInstance().getModelId()).actionId(actionId).taskId(taskId).build();
        AdHandle rewardAd = AdManager.getInstance().createRewardAd(params, getActivity());
        if (rewardAd == null) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onVideoAdError();
            }
            return;
        }
        // Only onError and onAdClose act; show, reward-verify and bar-click events are not passed
        // to the page.
        rewardAd.loadAd(new AdHandle.RewardAdListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String ThirdPartyAdPlatform, String ThirdPartyErrMsg, String ThirdPartyErrCode) {
                // Rather than reporting the failure, hands the third-party error message and code
                // to showRewardVideo for a second request with the same parameters.
                showRewardVideo(params, ThirdPartyErrMsg, ThirdPartyErrCode);
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String state) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onVideoAdClose(state);
                }
            }
        });
    }

    /**
     * The page calls JavaScript interface methods on a WebView background thread, so ad loading is
     * moved onto the UI thread; types other than 4 and 5 do nothing, and with no Activity nothing
     * runs and the page is not told.
     */
    public final void runVideoAdOnUiThread(final int type, final String code, final String actionData) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 4) {
                        loadRewardAd(code, actionData);
                    } else if (type == 5) {
                        loadVideoAd(code, actionData);
                    }
                }
            });
        }
    }

    /**
     * 展示广告
     */
    public final void showRewardVideo(final AdParams adParams, String ThirdPartyErrMsg, String ThirdPartyErrCode) {
        // Fallback request that carries the first ad's error details; unlike loadRewardAd, its
        // onError ends the chain with onVideoAdError instead of trying again.
        AdHandle rewardVideoAd = AdManager.getInstance().createRewardAdForChannel(adParams, ThirdPartyErrMsg, ThirdPartyErrCode, getActivity());
        if (rewardVideoAd == null) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onVideoAdError();
            }
            return;
        }
        rewardVideoAd.loadAd(new AdHandle.RewardAdListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(int code, String msg1, String msg2, String msg3) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onVideoAdError();
                }
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String state) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onVideoAdClose(state);
                }
            }
        });

    }


    /**
     * Same id parsing and parameters as loadRewardAd, but asks for a full-screen ad; a null loader
     * returns without notifying the page.
     */
    public final void loadVideoAd(String code, String jsonCallback) {
        String actionId;
        String taskId;
        if (DeviceInfoHelper.isBlank(jsonCallback)) {
            actionId = "";
            taskId = "";
        } else {
            try {
                JSONObject json = new JSONObject(jsonCallback);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                actionId = "";
                e.printStackTrace();
                taskId = "";
            }
        }
        final AdParams params = new AdParams.Builder().adCode(code).adViewAcceptedSize(1080, 1920).userId(AdInitManager.getInstance().getModelId()).actionId(actionId).taskId(taskId).build();

        FullscreenAdLoader videoAd = AdManager.getInstance().createFullscreenAd(params, getActivity());
        if (null == videoAd) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onVideoAdError();
            }
            return;
        }
        videoAd.loadAd(new FullscreenAdLoader.FullScreenAdCallback() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String codeMsg) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onVideoAdError();
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String state) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onVideoAdClose(state);
                }
            }
        });
    }

    /**
     * Parses callbackValue as JSON for actionId, taskId and code and sends one event tagged with
     * the fixed class name and the given method name and params; bad JSON or any other exception
     * only prints a stack trace, so nothing is reported.
     */
    public void reportEvent(String callbackValue, String methodName, String params, int returnValue) {
        try {
            JSONObject json = new JSONObject(callbackValue);

            String actionId = json.optString("actionId");
            if (actionId == null) {
                actionId = "";
            }
            String taskId = json.optString("taskId");
            if (taskId == null) {
                taskId = "";
            }
            String code = json.optString("code");
            if (code == null) {
                code = "";
            }
            String returnFlag = "";
            // Maps the int to a flag: negative gives "", 0 gives "0", and any positive value gives
            // "1"; reinstallApk passes -1, so its event carries an empty return value.
            if (returnValue >= 0) {
                returnFlag = returnValue > 0 ? "1" : "0";
            }

            AdEventReporter reporter = AdEventReporter.create().actionId(actionId).taskId(taskId).code(code).className("QFQ2019").methodName(methodName).paramValue(params).returnValue(returnFlag);
            reporter.report();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static String getConfig() {
        return AdHelper.getAdInfo();
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdHelper.getAdTurn();
    }


    @JavascriptInterface
    public int getExAdTurn() {
        return AdHelper.getExtraAdTurn();
    }

    @JavascriptInterface
    public String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * Forwards an analytics event only when an ad config exists and its turn value is above 0;
     * properties that are not valid JSON drop the event silently.
     */
    @JavascriptInterface
    public void track(String eventName, String properties) {
        try {
            if (AdInitManager.getInstance().getAdConfig() != null) {
                if (AdInitManager.getInstance().getAdConfig().getTurn() > 0) {
                    SensorsDataAPI.sharedInstance().track(eventName, new JSONObject(properties));
                }
            }
        } catch (JSONException e) {
        }

    }

    @JavascriptInterface
    public int getTurn() {
        return AdHelper.getTurn();
    }

    @JavascriptInterface
    public void reinstallApk(String callbackId, String jsonParams, String flag) {
        // Here flag is the JSON source of the ids and callbackId is sent as the parameter value.
        reportEvent(flag, "reinstallApk", callbackId, -1);
        boolean isBrowserActivity = getActivity() instanceof BrowserActivity;
    }

    @JavascriptInterface
    public void onQfqReady() {
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onQfqReady();
        }
    }

    /**
     * Only a false argument acts: it reloads the browser page, posted to the WebView's own thread;
     * true is ignored.
     */
    @JavascriptInterface
    public void pullToRefreshNative(boolean enable) {
        if (!enable) {
            if (getActivity() instanceof BrowserActivity) {
                final BrowserActivity browser = (BrowserActivity) getActivity();
                if (browser.getWebView() != null) {
                    browser.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            browser.getWebView().reload();
                        }
                    });
                }
            }
        }
    }

    @JavascriptInterface
    public void showToastWithType(int type, String text) {
        // Type 1 shows a plain toast, where prefixing "" turns a null text into "null"; types 2
        // and 3 attach a new progress overlay to the content view and pass the type on as its
        // status; other types are ignored.
        if (type == 1)
            ToastUtil.showToast(getActivity(), "" + text);
        else if (type == 2 || type == 3) {
            ViewGroup contentView = (ViewGroup)getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView == null) return;
            OverlayView ov = new ProgressOverlay();
            ov.attach(contentView);
            ov.onStatus(type);
        }
    }


    @JavascriptInterface
    public void showLoading(String Loading, String extra) {
        // Shows the given text as a loading tip on the current Activity; hideLoading ends it
        // through the same TipOverlay instance.
        TipOverlay.getInstance().showTip(getActivity(), Loading);
    }

    @JavascriptInterface
    public void hideLoading() {
        TipOverlay.getInstance().hide();
    }

    /**
     * 展示广告
     *
     * @param adCode       广告代码位
     */
    @JavascriptInterface
    public void showVideoAdWithType(int type, String adCode, String actionCallBackStr) {
        // With the ad switch off, the page receives onVideoAdClose(null), so it proceeds as if an
        // ad had been shown and closed.
        if (!DeviceInfoHelper.isAdTurnOn()) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onVideoAdClose(null);
            }
        } else {
            runVideoAdOnUiThread(type, adCode, actionCallBackStr);
        }
    }


    @JavascriptInterface
    public void pullVideoWithDialog(int type, String actionCallBackStr) {
        // Hands the request to the callback unchanged; this bridge neither parses the JSON nor
        // checks the ad switch for it.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().pullVideoWithDialog(type, actionCallBackStr);
        }
    }

    /**
     * 开启webview新页面
     */
    @JavascriptInterface
    public void openWebModuleWithType(int pageType, String url) {
        // Overload for pages that send no extra data; it passes null as the JSON parameters.
        WebViewLauncher.openWebPage(pageType, url, null, getActivity());
    }

    /**
     * 开启webview新页面
     */
    @JavascriptInterface
    public void openWebModuleWithType(int pageType, String url, String jsonParams) {
        WebViewLauncher.openWebPage(pageType, url, jsonParams, getActivity());
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return WebViewLauncher.shouldShowAdPopConfirm();
    }

    /**
     * app停止下拉刷新事件
     */
    @JavascriptInterface
    public void stopPullToRefresh() {
        // Stops the refresh spinner only when the host is a BrowserActivity with a swipe layout;
        // any other host ignores the call. The page calls in on a background thread, so the
        // spinner is stopped on the UI thread.
        if (getActivity() instanceof BrowserActivity) {
            BrowserActivity browserActivity = (BrowserActivity) getActivity();
            if (browserActivity.getSwipeRefreshLayout() != null) {
                browserActivity.runOnUiThread(() -> browserActivity.getSwipeRefreshLayout().setRefreshing(false));
            }
        }
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // With a notch, returns that notch's height; otherwise falls back to the device-level
        // notch height from the same helper.
        if (NotchHelper.getInstance().hasNotch(getActivity().getWindow())) {
            return NotchHelper.getInstance().getNotchHeight(getActivity().getWindow());
        }
        return NotchHelper.getInstance().getDeviceNotchHeight(getActivity().getWindow());
    }

    @JavascriptInterface
    public void setupWebPageConfig(String jsonCallback) {
        if (callbackRef != null && callbackRef.get() != null) {
            // Passes the raw JSON string to the callback, which applies the page state.
            callbackRef.get().updatePageState(jsonCallback);
        }
    }


    /**
     * Resolved through the callback on each call, so it follows whatever Activity currently hosts
     * the web module; returns null when the reference or the callback it held is gone.
     */
    public final Activity getActivity() {
        if (callbackRef != null && callbackRef.get() != null) {
            return callbackRef.get().getWebViewModuleActivity();
        }
        return null;
    }
}
