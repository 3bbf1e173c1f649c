/*
 * Runs the SDK's one-time startup and then loads the server ad configuration that drives every ad
 * network. startInit sets off three paths at once: time sync then advertising-ID lookup then
 * Sensors analytics, Adjust setup then an organic-attribution check, and a 15 second timeout. Two
 * atomic gates, sensorsInitialized and adjustInitialized, must both be set before tryFinishInit
 * posts the device payload. A successful response goes to saveAdConfig, which checks the tr hash,
 * persists the turn flags, starts AdMob, AppLovin, TopOn, OkSpin and AdFly, and then releases the
 * queued init listeners. While the saved turn is 0, queued ad callbacks wait on requestTurnConfig,
 * which polls until turn changes.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.gson.Gson;
import com.ofm.core.api.OfmSDK;
import com.ofm.core.api.OfmSDKInitListener;
import com.spin.ok.gp.OkSpin;
import com.tencent.mmkv.MMKV;

import ext.adfly.sdk.api.AdFlyConfig;
import ext.adfly.sdk.api.AdFlyInitListener;
import ext.adfly.sdk.api.AdFlySdk;
import ext.ui.loading.core.LoadingViews;

import app.ads.RequestParams;
import app.ads.SdkInitListener;
import app.ads.api.ApiClient;
import ad.callback.GaidReadyCallback;
import app.ads.mediation.AdHelper;
import app.ads.mediation.AdjustTracker;
import app.ads.mediation.ConversionTracker;
import app.ads.mediation.SensorsAnalytics;
import app.ads.mediation.SpinAdManager;
import app.ads.net.http.Request;
import app.ads.net.http.RequestError;
import ad.loader.factory.TimeSync;
import app.ads.manager.AdIndexTimer;
import app.ads.manager.AdManager;
import app.ads.manager.AesUtil;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.SignUtil;
import app.ads.manager.PrefsStore;
import app.ads.manager.ValidationHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.webview.ui.SimpleLoadingViewFactory;
import lib.ads.module.base.loading.TemplateLoadingViewFactory;
import com.app.sdk.core.lifecycle.ActivityLifecycleManager;
import app.ads.config.AdConfigResponse;
import app.ads.config.AttributionConfig;
import app.ads.config.BaseResponse;
import app.ads.config.UserInfoResponse;
import app.ads.config.request.ExtraDeviceJson;

import org.json.JSONObject;

public class AdInitManager {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built object.
     */
    public static volatile AdInitManager instance;
    /**
     * Set by startInit to block a second start; cleared when a config is saved or the config
     * request fails, so a later startInit can try again.
     */
    public static AtomicBoolean sdkRequested = new AtomicBoolean(false);
    /**
     * True once saveAdConfig has run; checkOrganicAndInit does nothing while it is set.
     */
    public static AtomicBoolean configLoaded = new AtomicBoolean(false);
    /**
     * Listeners waiting for the config request; notifyInitListeners empties it, so each gets at
     * most one callback per round.
     */
    public final List<SdkInitListener> initListeners = new ArrayList<>();
    /**
     * Main-looper handler that holds the startup timeout; tryFinishInit cancels it by removing
     * every pending message on this handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate set when Sensors reports success or the timeout fires.
     */
    public final AtomicBoolean sensorsInitialized = new AtomicBoolean(false);
    /**
     * Gate set when the attribution check finishes, conversion data arrives, or the timeout fires.
     */
    public final AtomicBoolean adjustInitialized = new AtomicBoolean(false);
    public Application application;
    public RequestParams requestParams;
    public UserInfoResponse userModel;
    public String adConfigJson;
    public String androidId;
    public AdConfigResponse.AdConfigModel adConfig;
    public String gaid;
    public BaseResponse.ResExt resExt;
    /**
     * Conversion data; only filled on the organic-attribution path.
     */
    public JSONObject adJson;
    /**
     * Told once the advertising ID is known, before Sensors starts.
     */
    public GaidReadyCallback initCallback;
    /**
     * Callbacks waiting for the turn poll; drainAdCallbacks empties it.
     */
    public final List<AdHelper.ConfigCallback> adCallbacks = new ArrayList<>();
    /**
     * Sensors settings that override the built-in ones; null until a config brings them.
     */
    public SensorsConfig sensorsConfig;

    /**
     * Holds optional Sensors properties and a server URL; the shown code only reads them.
     */
    public static class SensorsConfig {
        private JSONObject properties;
        private String serverUrl;

        public JSONObject getProperties() {
            return properties;
        }

        public String getServerUrl() {
            return serverUrl;
        }
    }

    public AdInitManager() {
    }

    public static AtomicBoolean getConfigLoaded() {
        return configLoaded;
    }

    public static AtomicBoolean getSdkRequested() {
        return sdkRequested;
    }

    /**
     * Reached from the advertising-ID lookup, possibly off the main thread, so the rest is posted
     * to the main handler. requestParams must already be set by init, because Sensors reads its
     * debug flag and app id.
     */
    private void onGaidLoaded(String adId) {
        Log.i("initSdk", "getGAID:" + adId);
        gaid = adId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (initCallback != null) {
                    initCallback.prepare();
                }

                SensorsAnalytics.initSensors(application, requestParams.isDebug(), requestParams.getAppId(), () -> onSensorsSuccess());
            }

            // Opens the Sensors gate; the request only goes out when the Adjust gate is open too.
            private void onSensorsSuccess() {
                Log.i("initSdk", "sensors success");
                sensorsInitialized.set(true);
                tryFinishInit();
            }
        });

    }

    /**
     * Started by the TimeSync callback in startInit, so the lookup waits for time sync.
     */
    private void fetchGaid() {
        DeviceInfoHelper.fetchAdvertisingId(application, (adId) -> onGaidLoaded(adId));
    }

    /**
     * Organic-path completion: stores the conversion JSON, then opens the Adjust gate.
     */
    private void onAdJsonReceived(JSONObject json) {

        adJson = json;
        adjustInitialized.set(true);
        tryFinishInit();

    }

    /**
     * Runs once Adjust is set up, or at once when there is no Adjust token. Organic attribution
     * defers the gate to the conversion listener; no attribution or any other network opens it
     * now. If a config is already loaded, neither gate is touched.
     */
    private void checkOrganicAndInit() {
        if (!configLoaded.get()) {
            if (AdjustTracker.getAttribution() != null && AdjustTracker.getAttribution().network.equalsIgnoreCase("organic")) {
                ConversionTracker.registerListener(application, (jsonObject -> onAdJsonReceived(jsonObject)));
            } else {
                adjustInitialized.set(true);
                tryFinishInit();
            }
        }
    }

    /**
     * Opens both gates so the config request still goes out when Sensors or conversion data never
     * answer.
     */
    private void onInitTimeout() {
        //超时
        adjustInitialized.set(true);
        sensorsInitialized.set(true);
        Log.i("initSdk", "initSdk timeout");
        tryFinishInit();
    }

    /**
     * Double-checked locking; the class lock is taken only while the instance is still null.
     */
    public static AdInitManager getInstance() {
        if (instance == null) {
            synchronized (AdInitManager.class) {
                if (instance == null) {
                    instance = new AdInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan that returns the first entry whose platform equals type; null when the config or
     * list is missing or nothing matches.
     */
    public AdConfigResponse.InteractiveConfig findInteractiveConfig(int type) {
        if (getAdConfig() != null && getAdConfig().getInteractiveConfig() != null)
            for (int i = 0; i < getAdConfig().getInteractiveConfig().size(); i++) {
                AdConfigResponse.InteractiveConfig config = getAdConfig().getInteractiveConfig().get(i);
                if (config.getInteractivePlatform() == type) {
                    return config;
                }
            }
        return null;
    }

    /**
     * Same first-match scan over the newer interactive list.
     */
    public AdConfigResponse.NewInteractiveConfig findNewInteractiveConfig(int type) {
        if (getAdConfig() != null && getAdConfig().getNewInteractiveConfig() != null) {
            for (int i = 0; i < getAdConfig().getNewInteractiveConfig().size(); i++) {
                AdConfigResponse.NewInteractiveConfig config = getAdConfig().getNewInteractiveConfig().get(i);
                if (config.getInteractivePlatform() == type) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * A blank app id counts as absent and gives null.
     */
    public String getAppIdFromParams() {
        if (requestParams != null && !DeviceInfoHelper.isBlank(requestParams.getAppId())) {
            return requestParams.getAppId();
        } else {
            return null;
        }
    }

    public String getChannelFromParams() {
        if (requestParams != null && !DeviceInfoHelper.isBlank(requestParams.getChannel())) {
            return requestParams.getChannel();
        } else {
            return null;
        }
    }

    /**
     * Null unless the user model, its ext and a non-blank token are all present.
     */
    public String getToken() {
        if (userModel != null && userModel.getExt() != null && !DeviceInfoHelper.isBlank(userModel.getExt().getToken())) {
            return userModel.getExt().getToken();
        }
        return null;
    }

    /**
     * Computed on first use and cached. Exceptions are swallowed, so the result can stay blank.
     * Only the assignment is locked, so two threads may each compute it.
     */
    public String getAndroidId() {
        if (DeviceInfoHelper.isBlank(androidId)) {
            try {
                if (application != null) {
                    synchronized (this) {
                        androidId = DeviceInfoHelper.getUniqueId(application);
                    }
                }
            } catch (Exception ignore) {

            }
        }
        return androidId;
    }

    public String getModelId() {
        // Assumes userModel.getModel() is non-null whenever userModel is set.
        if (userModel != null && !DeviceInfoHelper.isBlank(userModel.getModel().getId())) {
            return userModel.getModel().getId();
        }
        return null;
    }

    public String getSdkVersion() {
        return "4.0.9.7-in";
    }

    public UserInfoResponse getUserModel() {
        return userModel;
    }

    /**
     * Turn poll. A valid reply with turn 0 reschedules this call after interval seconds (interval
     * 30 gives 30000 ms), and a negative interval stops polling with callbacks still queued. Any
     * other turn refetches the full config and drains callbacks with the result. An invalid reply
     * or a network error drains them as failures.
     */
    public final void requestTurnConfig() {
        ApiClient.getInstance().checkAdjustMatch(new Request.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AttributionConfig config = gson.fromJson(response.toString(), AttributionConfig.class);
                if (config != null && config.getModel() != null && config.getStatus() == 0) {
                    if (config.getModel().getTurn() == 0) {
                        if (config.getModel().getInterval() > -1) {
                            // A no-argument Handler binds to the calling thread's Looper, so this
                            // must run on a thread that has one.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestTurnConfig();
                                }
                            }, 1000L * config.getModel().getInterval());
                        }
                    } else {
                        fetchAdConfig(new SdkInitListener() {
                            @Override
                            public void onQfqInitSucceed() {
                                drainAdCallbacks(true, null);
                            }

                            @Override
                            public void onQfqInitFailed(String msg) {
                                drainAdCallbacks(false, "response is error:" + msg);
                            }
                        });
                    }
                } else {
                    drainAdCallbacks(false, "response is error");
                }
            }
        }, new Request.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                drainAdCallbacks(false, error.getMessage());
            }
        });
    }


    /**
     * Entry point; must come before any other call. MMKV is initialised here because saveAdConfig
     * later writes through defaultMMKV. The base URL comes from the manifest meta-data key.
     */
    public void init(Application application, RequestParams params, SdkInitListener listener, GaidReadyCallback callback) {
        this.application = application;
        this.requestParams = params;
        this.initCallback = callback;
        MMKV.initialize(application);
        ApiClient.getInstance().setBaseUrl(DeviceInfoHelper.getMetaData(this.application, "BASE_URL_KEY"));
        addInitListener(listener);
        startInit();
    }

    /**
     * The callback always runs once, either through Adjust after setup or directly when no Adjust
     * token is configured.
     */
    public final void checkAndRequest(final AdjustTracker.InitCallback callback) {
        if (!ValidationHelper.isEmpty(requestParams.getAdjustAppToken())) {
            AdjustTracker.init(application, requestParams.getAdjustAppToken(), requestParams.isDebug(), callback);
        } else {
            callback.onDone();
        }
    }

    /**
     * Result of the startup request. On success the config is saved before listeners hear of it,
     * so they can read getAdConfig. Both failure paths clear sdkRequested so startInit can run
     * again.
     */
    public void requestAdConfig() {
        //初始化activityLifecycleManager
        ActivityLifecycleManager.getInstance().init(application);
        final ExtraDeviceJson extraDeviceJson = new ExtraDeviceJson();
        ApiClient.getInstance().postPayload(extraDeviceJson, new Request.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AdConfigResponse adConfigResponse = gson.fromJson(response.toString(), AdConfigResponse.class);
                if (adConfigResponse != null && adConfigResponse.getModel() != null && adConfigResponse.getStatus() == 0) {
                    saveAdConfig(response, adConfigResponse);
                    notifyInitListeners(true, null);
                } else {
                    getSdkRequested().set(false);
                    notifyInitListeners(false, "QfqAdConfig Object instance error");
                }
            }
        }, new Request.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                getSdkRequested().set(false);
                notifyInitListeners(false, "VolleyError:" + error.getMessage());
            }
        });
    }

    /**
     * Stores the response, then checks tr against the uppercase MD5 of bundleId + appId + config
     * channel + turn. For bundle "a.b", app id "12", channel "gp" and turn 1, the hashed text is
     * "a.b12gp1". A mismatch forces turn and adTurn to 0, which also makes addAdCallback queue
     * callbacks and poll.
     */
    public final void saveAdConfig(JSONObject response, AdConfigResponse adConfigResponse) {
        adConfigJson = response.toString();
        adConfig = adConfigResponse.getModel();
        resExt = adConfigResponse.getExt();
        configLoaded.set(true);
        sdkRequested.set(false);
        // tr 校验不通过时关闭 turn
        if (!TextUtils.equals(adConfigResponse.getModel().getTr(), SignUtil.md5Hex(requestParams.getBundleId() + requestParams.getAppId() + adConfigResponse.getModel().getChannel() + adConfigResponse.getModel().getTurn()).toUpperCase())) {
            adConfigResponse.getModel().setTurn(0);
            adConfigResponse.getModel().setAdTurn(0);
        }
        // Written after the tr check, so the stored values include any forced zero.
        PrefsStore.putPrefInt(application, "qfq_turn", adConfigResponse.getModel().getTurn());
        PrefsStore.putPrefInt(application, "qfq_ad_turn", adConfigResponse.getModel().getAdTurn());
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("QFQ_AD_INFO_367", response.toString());
        mmkv.encode("ADJUST_OVER", true);
        // Only a positive group id is written; otherwise any earlier stored value stays.
        if (adConfigResponse.getModel().getTemplateAppGroupId() > 0) {
            mmkv.encode("QFQ_TEMPLATE_GROUP_ID", adConfigResponse.getModel().getTemplateAppGroupId());
        }
        //设置广告相关
        AdIndexTimer.resetDailyCounters(adConfigResponse.getModel());
        initSdks();
        // A non-blank self-loading template selects the template factory; otherwise the simple one
        // is used.
        if (adConfig.getTemplate() != null && !DeviceInfoHelper.isBlank(adConfig.getTemplate().getAdLoadingSelf())) {
            LoadingViews.setLoadingViewFactory(new TemplateLoadingViewFactory());
        } else {
            LoadingViews.setLoadingViewFactory(new SimpleLoadingViewFactory());
        }

        PostConfigInitializer.getInstance().init(application);
    }

    /**
     * Platform 1 entry; AdFly starts only when its ceiling count is above zero.
     */
    public final void initAdFly() {
        AdConfigResponse.InteractiveConfig interactiveConfig = findInteractiveConfig(1);
        if (interactiveConfig != null && interactiveConfig.getCeilingCount() > 0) {
            AdFlyConfig.AdFlyConfigBuilder configBuilder = new AdFlyConfig.AdFlyConfigBuilder();
            configBuilder.setAppKey(interactiveConfig.getAppKey());
            configBuilder.setSecret(interactiveConfig.getSecret());
            AdFlyConfig flyConfig = configBuilder.build();
            AdFlySdk.initialize(application, flyConfig, new AdFlyInitListener() {

                @Override
                public void onInitializationFinished() {
                    Log.d("AdFly", "onInitializationFinished: ");
                }
            });
        }
    }

    /**
     * Throws IllegalArgumentException when the AdMob init provider class is absent. The exception
     * leaves initSdks and saveAdConfig, so the later SDKs and the loading-view setup do not run.
     */
    public final void initAdMob() {
        try {
            Class.forName("com.google.android.gms.ads.MobileAdsInitProvider");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("admob error");
        }
        //初始化admob
        if (adConfig != null) {
            // The key arrives encrypted in the config; an empty result skips AdMob entirely.
            final String aBk = AesUtil.decrypt(adConfig.getAbk());
            if (!TextUtils.isEmpty(aBk)) {
                //初始化admob
                try {
                    // Errors from this call are ignored, and MobileAds.initialize still runs.
                    zzbvd.zza().zzb(application, aBk);
                } catch (Exception e) {

                }

                MobileAds.initialize(application, initializationStatus -> {
                });
            }
        }
    }

    /**
     * Null when no MAX key is configured; each call rewrites the meta-data first.
     */
    public AppLovinSdk getAppLovinSdk(Context context) {

        if (AdInitManager.getInstance().getAdConfig() != null && !ValidationHelper.isEmpty(AdInitManager.getInstance().getAdConfig().getMaxSdkKey())) {
            setAppLovinMetaData();
            return AppLovinSdk.getInstance(context);
        }
        return null;
    }

    /**
     * Does nothing without a MAX key. Meta-data must be injected before the SDK instance is used,
     * and targeting is applied before initializeSdk. initSdks passes a null listener.
     */
    public void initAppLovin(AppLovinSdk.SdkInitializationListener listener) {
        if (AdInitManager.getInstance().getAdConfig() != null && !ValidationHelper.isEmpty(AdInitManager.getInstance().getAdConfig().getMaxSdkKey())) {
            //设置相关数据
            setAppLovinMetaData();
            AppLovinSdk.getInstance(application).getSettings().setCreativeDebuggerEnabled(AdInitManager.getInstance().requestParams.isDebug());
            AppLovinSdk.getInstance(application).setMediationProvider("max");
            setAppLovinTargeting();
            //初始化
            AppLovinSdk.initializeSdk(application, listener);
        }
    }

    /**
     * Prefers the new platform-0 entry whatever its ceiling, and falls back to the old platform-0
     * entry only when its ceiling count is above zero. A blank key skips OkSpin, and an SDK that
     * is already initialised is left alone.
     */
    public final void initOkSpin() {
        String appKey = "";
        AdConfigResponse.NewInteractiveConfig config = findNewInteractiveConfig(0);
        if (config != null) {
            appKey = config.getAppKey();
        } else {
            AdConfigResponse.InteractiveConfig config1 = findInteractiveConfig(0);
            if (config1 != null && config1.getCeilingCount() > 0) {
                appKey = config1.getAppKey();
            }
        }
        if (DeviceInfoHelper.isBlank(appKey)) {
            return;
        }

        if (!OkSpin.isInit()) {
            SpinAdManager.initSpinListener();
            OkSpin.debug(AdInitManager.getInstance().requestParams.isDebug());
            OkSpin.initSDK(appKey);
        }
    }

    /**
     * Guarded by sdkRequested, so repeated calls during a run are ignored. Whichever of the three
     * paths finishes last triggers the request through tryFinishInit.
     */
    public final void startInit() {
        if (sdkRequested.get()) {
            // 已经发起请求
            return;
        }

        sdkRequested.set(true);
        TimeSync.start(application, () -> fetchGaid());
        // 尝试finish
        checkAndRequest(() -> checkOrganicAndInit());
        // 超时
        mainHandler.postDelayed(() -> onInitTimeout(), 15_000);
    }

    /**
     * Order matters: an exception from initAdMob stops the SDKs after it.
     */
    public final void initSdks() {
        if (AdInitManager.getInstance().getAdConfig() != null) {
            //admob 初始化
            initAdMob();
            //初始化applovin
            initAppLovin(null);
            //初始化topon
            initTopOn();
            //初始化spin
            initOkSpin();
            //初始化adfly
            initAdFly();
        }
    }

    /**
     * Reads the TopOn id and key through AdManager under "topon_un" and trims the id. initSDK is
     * called even when the id or key is blank, and the outcome is only logged.
     */
    public void initTopOn() {
        OfmSDK.setLogDebug(AdInitManager.getInstance().requestParams.isDebug());
        OfmSDK.setPersonalizedAdState(1);

        String appId = AdManager.getPlatformId("topon_un");
        String appKey = AdManager.getAppKey("topon_un");
        if (!DeviceInfoHelper.isBlank(appId)) {
            appId = appId.trim();
        }

        OfmSDK.initSDK(application, appId, appKey, "", new OfmSDKInitListener() {
            @Override
            public void onInitFail(String errorMsg) {
                Log.d("ofmTopOn", "initTopOn: onInitFail: " + errorMsg);
            }

            @Override
            public void onInitSuccess() {
                Log.d("ofmTopOn", "initTopOn: onInitSuccess:" + OfmSDK.getCurrentMediationConfig());
            }
        });
    }

    /**
     * Returns the debug flag, or true when no params have been given.
     */
    public boolean isUserTracking() {
        if (requestParams != null) {
            return requestParams.isDebug();
        }
        return true;
    }

    /**
     * Null and equal duplicate listeners are ignored.
     */
    public final synchronized void addInitListener(SdkInitListener listener) {
        if (listener == null) {
            return;
        }
        if (!initListeners.contains(listener)) {
            initListeners.add(listener);
        }
    }

    /**
     * Callbacks are only kept when a config exists with turn 0; otherwise they are dropped and
     * never called. The first queued callback starts the poll, and later ones just wait for the
     * same drain.
     */
    public void addAdCallback(AdHelper.ConfigCallback callback) {
        if (AdInitManager.getInstance().getAdConfig() != null && AdInitManager.getInstance().getAdConfig().getTurn() == 0) {
            if (adCallbacks.size() <= 0) {
                adCallbacks.add(callback);
                requestTurnConfig();
            } else {
                adCallbacks.add(callback);
            }
        }
    }

    /**
     * Same request as requestAdConfig, but it reports to the single given listener and leaves
     * sdkRequested untouched on failure.
     */
    public void fetchAdConfig(SdkInitListener listener) {
        final ExtraDeviceJson extraDeviceJson = new ExtraDeviceJson();
        ApiClient.getInstance().postPayload(extraDeviceJson, new Request.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AdConfigResponse adConfigResponse = gson.fromJson(response.toString(), AdConfigResponse.class);
                if (adConfigResponse != null && adConfigResponse.getModel() != null && adConfigResponse.getStatus() == 0) {
                    saveAdConfig(response, adConfigResponse);
                    listener.onQfqInitSucceed();
                } else {
                    listener.onQfqInitFailed("QfqAdConfig Object instance error");
                }
            }
        }, new Request.ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                listener.onQfqInitFailed(error.getMessage());
            }
        });
    }

    /**
     * Copies and clears the list before calling out, so a listener that registers again during its
     * callback waits for the next round.
     */
    public final synchronized void notifyInitListeners(boolean success, String errorMsg) {
        if (initListeners.size() > 0) {
            List<SdkInitListener> listeners = new ArrayList<>(initListeners);
            initListeners.clear();
            Iterator<SdkInitListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final SdkInitListener listener = iterator.next();
                if (success) {
                    listener.onQfqInitSucceed();
                } else {
                    listener.onQfqInitFailed(errorMsg);
                }
                iterator.remove();
            }
        }
    }

    /**
     * With no config, clears configLoaded and restarts startup; with one, reports success at once.
     * The add here is not synchronized, unlike addInitListener.
     */
    public void addListenerAndStart(SdkInitListener listener) {
        if (listener != null && !initListeners.contains(listener)) {
            initListeners.add(listener);
        }
        if (AdInitManager.getInstance().getAdConfig() == null) {
            configLoaded.set(false);
            startInit();
        } else {
            configLoaded.set(true);
            notifyInitListeners(true, null);
        }
    }

    /**
     * Same copy-then-clear drain as notifyInitListeners; null entries are skipped.
     */
    public final synchronized void drainAdCallbacks(boolean success, String errorMsg) {
        if (adCallbacks.size() > 0) {
            List<AdHelper.ConfigCallback> callbacks = new ArrayList<>(adCallbacks);
            adCallbacks.clear();
            Iterator<AdHelper.ConfigCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                final AdHelper.ConfigCallback listener = iterator.next();
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onError(errorMsg);
                    }
                }
                iterator.remove();
            }
        }
    }

    /**
     * Puts the decrypted MAX key into the app's meta-data bundle. It then stores that bundle in
     * the AppLovin utility object's field "c" by reflection, so the SDK reads the key as if it
     * came from the manifest. Failures are only logged.
     */
    public final void setAppLovinMetaData() {
        try {
            final ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = applicationInfo.metaData;
            metaData.putString("applovin.sdk.key", AesUtil.decrypt(AdInitManager.getInstance().getAdConfig().getMaxSdkKey()));
            //设置AndroidManifest数据
            com.applovin.impl.sdk.utils.e_2 sdkUtils = com.applovin.impl.sdk.utils.e_2.a(application);
            Field metaDataF = sdkUtils.getClass().getDeclaredField("c");
            metaDataF.setAccessible(true);
            metaDataF.set(sdkUtils, metaData);
        } catch (PackageManager.NameNotFoundException pnfe) {
            Log.d("AndroidManifest", "Failed to get meta data.", pnfe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one keyword; channel "gp" gives "channel:gp". getAppLovinSdk applies the meta-data
     * again first.
     */
    public final void setAppLovinTargeting() {
        String channelKey = "channel:" + getChannel();
        AppLovinSdk sdk = getAppLovinSdk(application);
        if (sdk != null) {
            sdk.getTargetingData().setKeywords(Arrays.asList(channelKey));
        }
    }

    /**
     * Called by each gate-opening path and the timeout; only the call that finds both gates open
     * sends the request.
     */
    public final void tryFinishInit() {
        Log.i("initSdk", "hasRequest:" + sdkRequested.get() + "----isInitSensors:" + sensorsInitialized.get() + "----initADJustSdk:" + adjustInitialized.get());
        if (adjustInitialized.get() && sensorsInitialized.get()) {
            // Also drops the pending timeout, so it cannot fire after the request has been sent.
            mainHandler.removeCallbacksAndMessages(null);
            // Cleared so that a callback arriving after the timeout does not request again.
            adjustInitialized.set(false);
            sensorsInitialized.set(false);
            requestAdConfig();
        }
    }

    public void setUserModel(UserInfoResponse model) {
        userModel = model;
    }

    public AdConfigResponse.AdConfigModel getAdConfig() {
        return adConfig;
    }

    public String getAdConfigJson() {
        return adConfigJson;
    }

    /**
     * A non-blank config channel wins; otherwise the channel from the init params is used.
     */
    public String getChannel() {
        if (adConfig != null && !DeviceInfoHelper.isBlank(adConfig.getChannel())) {
            return adConfig.getChannel();
        } else {
            return getChannelFromParams();
        }
    }

    /**
     * A positive numeric config app id is returned as text (12 gives "12"); otherwise the id from
     * the params is used.
     */
    public String getAppId() {
        if (adConfig != null && adConfig.getAppId() > 0) {
            return adConfig.getAppId() + "";
        } else {
            return getAppIdFromParams();
        }
    }

    public String getBundleId() {
        if (requestParams != null && !DeviceInfoHelper.isBlank(requestParams.getBundleId())) {
            return requestParams.getBundleId();
        } else {
            return null;
        }
    }

    public Context getContext() {
        return application;
    }

    public BaseResponse.ResExt getResExt() {
        return resExt;
    }

    public String getGaid() {
        return gaid;
    }

    public JSONObject getAdJson() {
        return adJson;
    }
}
