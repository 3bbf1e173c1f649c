/*
 * Hosts the Unity player inside an Android activity and exposes public methods that the game calls
 * for SDK login, ads, HTTP requests, event tracking, asset reads and device features. onCreate
 * builds the layout, creates mUnityPlayer and unityBridge, then starts SDK init through reloadSdk.
 * mCallback reports a failure to the bridge and retries after a second; on success it sets
 * isInitSdkFinished, starts interstitial and rewarded preloading and logs in. Each preload
 * callback sets its caching flag, and checkPreLoadTopOn starts a second preload round once both
 * flags are set. Lifecycle and input events are forwarded to mUnityPlayer whenever it exists.
 */
package com.unity3d.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.unity.bridge.UnityBridge;
import app.ads.manager.DisplayUtils;
import app.ads.manager.ValidationHelper;
import game.bridge.util.UnityMessenger;
import game.bridge.util.ViewUtils;

import app.ads.config.AdParams;

import app.ads.CacheLoader;
import app.ads.manager.AdManager;
import app.ads.AdBase;
import app.ads.InteractiveAd;
import app.ads.NativeAdSlot;
import app.ads.SdkInitListener;
import app.ads.mediation.AdHelper;
import app.notify.InteractiveHelper;
import app.pandora.api.NetStateListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Null until loadCacheAd finds the mediation SDK initialized, so both IsCache* queries return
     * false before then.
     */
    private CacheLoader adCacheLoader;
    /**
     * Assigned in onCreate before any game call can reach LoadBytes, which reads from it without a
     * null check.
     */
    public AssetManager assetManager;
    /**
     * Replaced by each loadBannerAd call; only the most recently created banner loader is kept.
     */
    private AdBase bannerAdLoader;
    private NativeAdSlot feedAdLoader;
    /**
     * Reset to false in onCreate and set to true only by onQfqInitSucceed; Reconnect reads it to
     * choose between logging in again and re-running init.
     */
    private boolean isInitSdkFinished;
    private LinearLayout mAdFlyContainer;
    /**
     * Layout containers looked up in onCreate after setContentView; the show and hide helpers act
     * on them, so they are null until then.
     */
    private LinearLayout mBannerBottom;
    private LinearLayout mBannerTop;
    private LinearLayout mFeedCenter;
    private LinearLayout mIconContainer;
    private int mIconRetryCount;
    /**
     * Null until onCreate creates it, which is why every forwarding method checks it first.
     */
    public UnityPlayer mUnityPlayer;
    /**
     * Created in onCreate; most game-facing methods call it without a null check and so rely on
     * onCreate having run.
     */
    private UnityBridge unityBridge;

    /**
     * SDK init callback
     */
    private SdkInitListener mCallback = new SdkInitListener() {
        @Override
        public void onQfqInitFailed(String msg) { // sdk 初始化失败
            UnityPlayerActivity unityPlayerActivity;
            String errorMsg;

            // A null message is replaced by a generic text, so sendLoginResult always receives a
            // non-null error message.
            if (msg == null) {
                UnityMessenger.debug("QfqInitFailed: msg 为空");
                unityPlayerActivity = UnityPlayerActivity.this;
                errorMsg = "SDK 初始化错误！";
            } else {
                UnityMessenger.debug("QfqInitFailed: " + msg);
                unityPlayerActivity = UnityPlayerActivity.this;
                errorMsg = msg;
            }
            // Reports a failed login to the game, with empty strings in the two fields between the
            // flag and the message.
            unityPlayerActivity.unityBridge.sendLoginResult(false, "", "", errorMsg);

            // 失败时重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerActivity.this.reloadSdk();
                }
            }, 1000);
        }

        @Override
        public void onQfqInitSucceed() { // sdk 初始化成功
            // Set before Login so that a later Reconnect logs in directly instead of
            // re-initializing.
            UnityPlayerActivity.this.isInitSdkFinished = true;
            // Starts the polling preload; it waits on its own until the mediation SDK reports it
            // is initialized.
            UnityPlayerActivity.this.loadCacheAd();

            UnityMessenger.info("SDK 加载完成！！！！");
            UnityPlayerActivity.this.Login();
        }
    };
    /**
     * Both flags start false and are never reset; each becomes true when its first-round preload
     * finishes, on success or on error.
     */
    private boolean isCachingReward = false;
    private boolean isCachingFullscreen = false;

    /**
     * Attaches the container to mainLayout and requests a banner as wide as the screen and 60
     * high; if createBannerAd returns null nothing is shown. Any banner error hides the bottom
     * container, whichever container was passed in.
     */
    private void loadBannerAd(ViewGroup viewGroup) {
        ViewUtils.attachToLayout(this, (ViewGroup) findViewById(R.id.mainLayout), viewGroup);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        AdParams params = new AdParams.Builder()
                .adCode("qfq_banner_ad")
                .adViewAcceptedSize(screenWidth, 60)
                .build();
        // A banner shown by an earlier call is released before it is replaced.
        if (this.bannerAdLoader != null) {
            this.bannerAdLoader.destroy();
        }
        this.bannerAdLoader = AdManager.getInstance().createBannerAd(params, this);
        if (this.bannerAdLoader == null) {
            return;
        }
        this.bannerAdLoader.show(viewGroup, new AdBase.BannerCallback() {
            @Override
            public void onError(int code, String message) {
                UnityPlayerActivity.this.hideBannerBottom();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onDislikeClose() {
            }
        });
    }

    /**
     * Posts the view work to the UI thread with runOnUiThread, because loadBannerAd adds views and
     * the caller's thread is not checked.
     */
    private void addBannerAd(final ViewGroup viewGroup) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayerActivity.this.loadBannerAd(viewGroup);
            }
        });
    }

    private void addFeedAd(final ViewGroup viewGroup) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayerActivity.this.loadFeedAd(viewGroup);
            }
        });
    }

    /**
     * The feed ad is requested at screen width by half that width, for example 1080 by 540.
     */
    private void loadFeedAd(ViewGroup viewGroup) {
        ViewUtils.attachToLayout(this, (ViewGroup) findViewById(R.id.mainLayout), viewGroup);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        AdParams params = new AdParams.Builder().adCode("qfq_feed_ad").adViewAcceptedSize(screenWidth, screenWidth / 2).build();
        // A feed ad shown by an earlier call is released before it is replaced.
        if (this.feedAdLoader != null) {
            this.feedAdLoader.destroy();
        }
        this.feedAdLoader = AdManager.getInstance().createNativeAd(params, this);
        if (this.feedAdLoader == null) {
            return;
        }
        this.feedAdLoader.show(viewGroup, new NativeAdSlot.NativeAdCallback() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Called from all four first-round preload callbacks; it acts only once both flags are true.
     * With one callback per load, only the later of the two finishes passes the check. The second
     * round passes null callbacks, so its results are not reported.
     */
    private void checkPreLoadTopOn() {
        if (this.isCachingFullscreen && this.isCachingReward) {
            CacheLoader cacheLoader = AdManager.getInstance().getCacheLoader(this);
            cacheLoader.preloadAd("preload_topon_inter", null);
            cacheLoader.loadAd("preload_topon_rv", null);
        }
    }

    /**
     * Returns the installed versionName, or null if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void hideBannerBottom() {
        ViewUtils.hideView(this, mBannerBottom);
    }

    private void hideBannerTop() {
        ViewUtils.hideView(this, mBannerTop);
    }

    private void hideFeedCenter() {
        ViewUtils.hideView(this, mFeedCenter);
    }

    /**
     * Polls every 500 ms on a Handler bound to the calling thread until getAppLovinSdk returns an
     * initialized SDK, with no limit on attempts. Then it keeps the cache loader, tracks a start
     * event and preloads the interstitial, then does the same for the rewarded ad.
     */
    private void loadCacheAd() {
        final Handler handler = new Handler();
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                if (AdHelper.getAppLovinSdk(UnityPlayerActivity.this) != null) {
                    if (AdHelper.getAppLovinSdk(UnityPlayerActivity.this).isInitialized()) {
                        UnityPlayerActivity.this.adCacheLoader = AdManager.getInstance().getCacheLoader(UnityPlayerActivity.this);
                        JSONObject fullAdEvent = new JSONObject();
                        try {
                            fullAdEvent.put("FullAdStart", "");
                            UnityPlayerActivity.this.TrackEvent("FullAd", fullAdEvent.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Success and error alike mark the fullscreen preload as finished, so a
                        // failure still lets the second preload round start.
                        UnityPlayerActivity.this.adCacheLoader.preloadAd("preload_max_inter", new CacheLoader.CacheCallback() {
                            @Override
                            public void onError(int code, String message) {
                                UnityPlayerActivity.this.isCachingFullscreen = true;
                                JSONObject event = new JSONObject();
                                try {
                                    event.put("FullAdError", "");
                                    UnityPlayerActivity.this.TrackEvent("FullAd", event.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayerActivity.this.checkPreLoadTopOn();
                            }

                            @Override
                            public void onSuccess() {
                                UnityPlayerActivity.this.isCachingFullscreen = true;
                                JSONObject event = new JSONObject();
                                try {
                                    event.put("FullAdSuccess", "");
                                    UnityPlayerActivity.this.TrackEvent("FullAd", event.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayerActivity.this.checkPreLoadTopOn();
                            }
                        });
                        JSONObject rewardAdEvent = new JSONObject();
                        try {
                            rewardAdEvent.put("RewardAdStart", "");
                            UnityPlayerActivity.this.TrackEvent("RewardAd", rewardAdEvent.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Mirrors the fullscreen callbacks: either outcome sets isCachingReward
                        // and rechecks for the second round.
                        UnityPlayerActivity.this.adCacheLoader.loadAd("preload_max_rv", new CacheLoader.CacheCallback() {
                            @Override
                            public void onError(int code, String message) {
                                JSONObject event = new JSONObject();
                                UnityPlayerActivity.this.isCachingReward = true;
                                try {
                                    event.put("RewardAdError", "");
                                    UnityPlayerActivity.this.TrackEvent("RewardAd", event.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayerActivity.this.checkPreLoadTopOn();
                            }

                            @Override
                            public void onSuccess() {
                                JSONObject event = new JSONObject();
                                UnityPlayerActivity.this.isCachingReward = true;
                                try {
                                    event.put("RewardAdSuccess", "");
                                    UnityPlayerActivity.this.TrackEvent("RewardAd", event.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UnityPlayerActivity.this.checkPreLoadTopOn();
                            }
                        });
                    } else {
                        // Reposts this same runnable, so polling goes on until the SDK object
                        // exists and reports itself initialized.
                        handler.postDelayed(this, 500);
                    }
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.postDelayed(loadTask, 500);
    }

    /**
     * Retries on the main looper after 3 s with the count raised by one, while the count is below
     * 5. A run that starts at 0 and keeps failing makes attempts 0 to 5, six in all, then stops.
     */
    private void loadIconAdRetry(final ViewGroup viewGroup, final int position, final int reTryCount) {
        if (reTryCount < 5) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerActivity.this.loadIconAD(viewGroup, position, reTryCount + 1);
                }
            }, 3000);
        }
    }

    /**
     * Same limit as the icon retry: after 3 s it calls loadOkspinSpace with count plus one,
     * stopping once a failure arrives at count 5.
     */
    private void loadOkspinSpaceRetry(final int reTryCount) {
        if (reTryCount < 5) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerActivity.this.loadOkspinSpace(reTryCount + 1);
                }
            }, 3000);
        }
    }

    /**
     * Builds the URL from the Base64-decoded BASE_URL_KEY config value (flag 0 is Base64.DEFAULT),
     * then the fixed path, the common parameter string and "&_turn=" with the turn value, in that
     * order. A null activity does nothing.
     */
    public static void openWebModule(Activity activity) {
        if (activity == null) {
            return;
        }
        StringBuilder builder = new StringBuilder(AdHelper.buildQueryParams(activity)).append("&_turn=").append(AdHelper.getTurn());
        AdHelper.logEvent(0,
                new String(Base64.decode(AdHelper.getPrefString(activity, "BASE_URL_KEY"), 0)) + "home/BorWtestProbe"
                        + builder.toString(), null, activity);
    }

    /**
     * Each connectivity change is forwarded to the bridge; the null check skips the update if the
     * bridge is not yet set.
     */
    private void registerNetworkReceiver() {
        AdHelper.initAds(this, new NetStateListener() {
            @Override
            public void netContent(boolean connected) {
                UnityMessenger.debug("netContent: " + connected);
                if (UnityPlayerActivity.this.unityBridge != null) {
                    UnityPlayerActivity.this.unityBridge.setNetworkConnected(connected);
                }
            }
        });
    }

    /**
     * Loads the SDK
     */
    private void reloadSdk() {
        // Each call starts a fresh init with mCallback. It is reached from onCreate, from the
        // failure retry, from GetLoginData when no login result exists yet, and from Reconnect
        // before init has finished.
        UnityMessenger.debug("执行 reload sdk");
        AdManager.init(this.mCallback);
    }

    private void showBannerBottom() {
        addBannerAd(mBannerBottom);
    }

    private void showBannerTop() {
        addBannerAd(mBannerTop);
    }

    private void showFeedCenter() {
        addFeedAd(mFeedCenter);
    }

    /**
     * Opens a fixed data page with the common parameters appended, through toQfqWeb with type 0
     * and no title.
     */
    public static void toQfqData(Activity activity) {
        if (activity == null) {
            return;
        }
        toQfqWeb(activity, 0,
                "https://web.example/home/datapage" + new StringBuilder(AdHelper.buildQueryParams(activity)).toString(), null);
    }

    /**
     * Does nothing when the activity is null or the URL is null or empty; otherwise AdHelper opens
     * it.
     */
    public static void toQfqWeb(Activity activity, int type, String url, String title) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            AdHelper.logEvent(type, url, title, activity);
        }
    }

    /**
     * Any exception is swallowed, so onDestroy still reaches the player teardown even if no
     * receiver was registered.
     */
    private void unRegisterNetworkReceiver() {
        try {
            AdHelper.pauseAds(this);
        } catch (Exception e) {
        }
    }

    /**
     * Game entry point; it only ever shows the bottom banner.
     */
    public void BannerAdShow() {
        showBannerBottom();
    }

    public void BlackPackageRegister() {
        CheckBlack();
    }

    /**
     * Waits 3 s on the main looper, then asks AdHelper to check; on success the game gets a
     * "ChangeToBlack" message with an empty payload, and an error is only logged.
     */
    public void CheckBlack() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdHelper.setInitCallback(new AdHelper.ConfigCallback() {
                    @Override
                    public void onError(String message) {
                        UnityMessenger.debug("CheckBlack - onError: " + message);
                    }

                    @Override
                    public void onSuccess() {
                        UnityMessenger.reportMessage("ChangeToBlack", "");
                    }
                });
            }
        }, 3000);
    }

    public void CheckUpdate() {
        this.unityBridge.checkUpdate();
    }

    public String GetCountry() {
        return this.unityBridge.getCountry();
    }

    /**
     * An empty config is replaced by "[]", so the game gets an empty JSON array string rather than
     * an empty string.
     */
    public String GetInteractiveConfig() {
        String interactiveConfigJson = InteractiveHelper.getInteractiveConfigJson();
        return ValidationHelper.isEmpty(interactiveConfigJson) ? "[]" : interactiveConfigJson;
    }

    public String GetInteractiveEntrance() {
        String interactiveEntranceJson = InteractiveHelper.getInteractiveEntranceJson();
        if (ValidationHelper.isEmpty(interactiveEntranceJson)) {
            return "[]";
        }
        return interactiveEntranceJson;
    }

    /**
     * Login state is judged only by whether AdHelper holds settings.
     */
    public boolean GetIsLogin() {
        return AdHelper.getSettings() != null;
    }

    public boolean GetIsWhitePackage() {
        return this.unityBridge.isWhitePackage();
    }

    public String GetLanguageType() {
        return this.unityBridge.getLanguage();
    }

    /**
     * If no login result exists yet, this starts a new init and still returns the current null;
     * the result becomes available once login completes.
     */
    public String GetLoginData() {
        if (UnityBridge.loginResult == null) { // unity 开始未初始化
            reloadSdk();
        }
        return UnityBridge.loginResult;
    }

    public String GetOkeySpinConfig() {
        String interactiveConfigJson = AdHelper.getInteractiveConfigJson();
        return ValidationHelper.isEmpty(interactiveConfigJson) ? "[]" : interactiveConfigJson;
    }

    /**
     * An empty json sends no JSON body; any other value is parsed, and malformed JSON throws
     * JSONException to the caller. json must not be null.
     */
    public void HttpGet(int id, String uri, String route, String json) throws JSONException {
        JSONObject params = null;
        if (!json.equals("")) {
            params = new JSONObject(json);
        }
        this.unityBridge.httpGet(id, uri, route, params);
    }

    public void HttpPost(int id, String uri, String route, String json) throws JSONException {
        JSONObject params = null;
        if (!json.equals("")) {
            params = new JSONObject(json);
        }
        this.unityBridge.httpPost(id, uri, route, params);
    }

    public void HttpPut(int id, String uri, String route, String json) throws JSONException {
        JSONObject params = null;
        if (!json.equals("")) {
            params = new JSONObject(json);
        }
        this.unityBridge.httpPut(id, uri, route, params);
    }

    /**
     * Only logs, because onCreate has already started SDK init through reloadSdk.
     */
    public void InitSDK() {
        UnityMessenger.debug("Unity Call Android --> InitSDK");
    }

    /**
     * False until loadCacheAd has obtained the cache loader; afterwards the loader decides.
     */
    public boolean IsCacheFullScreenAd() {
        if (this.adCacheLoader != null) {
            return this.adCacheLoader.isHighPriorityCached("");
        }
        return false;
    }

    public boolean IsCacheRewardAd() {
        if (this.adCacheLoader != null) {
            return this.adCacheLoader.isLowPriorityCached("");
        }
        return false;
    }

    public boolean IsConnected() {
        return unityBridge.isNetworkConnected();
    }

    /**
     * Opens the asset, skips offset bytes and makes one read of up to len bytes into a len-sized
     * array. A single read may fill fewer bytes, leaving the rest zero. Any IOException returns
     * null.
     */
    public byte[] LoadBytes(String path, int offset, int len) {
        byte[] bytes = null;
        try {
            InputStream is = this.assetManager.open(path);
            bytes = new byte[len];
            is.reset();
            is.skip(offset);
            is.read(bytes, 0, len);
            is.close();
        } catch (IOException ex) {
            Log.v("unity", ex.getMessage());
            return null;
        }

        return bytes;
    }

    public void Login() {
        UnityMessenger.debug("执行登录");
        this.unityBridge.login();
    }

    public void NativeAdShow() {
        showFeedCenter();
    }

    public void OpenAppStore() {
        AdHelper.openStorePage();
    }

    public void OpenAppStoreScorePage() {
        this.unityBridge.openStoreComments();
    }

    public void OpenGameProbe() {
        InteractiveHelper.openProbe(this);
    }

    /**
     * Every "{gaid}" placeholder is replaced with the value from InteractiveHelper.getGaid before
     * the URL opens; for example "a?id={gaid}" becomes "a?id=" followed by that value. A null or
     * empty URL is ignored.
     */
    public void OpenWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String placeholder = "{gaid}";
        if (url.contains(placeholder)) {
            url = url.replace(placeholder, InteractiveHelper.getGaid());
        }
        InteractiveHelper.openUrl(this, url);
    }

    /**
     * Sizes the buffer from available(), decodes it as UTF-8 and returns the text; any exception
     * closes the stream and returns null.
     */
    public String ReadTextFromAssets(String filename) {
        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets().open(filename);
            if (inputStream != null) {
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                String text = new String(buffer, "UTF8");
                inputStream.close();
                return text;
            }
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Chooses the recovery step from isInitSdkFinished: log in again if init succeeded, otherwise
     * restart init.
     */
    public void Reconnect() {
        UnityMessenger.debug("登录未成功 ---> sdk 是否加载完成:  " + this.isInitSdkFinished);

        if (this.isInitSdkFinished) {
            Login();
        } else {
            reloadSdk();
        }
    }

    /**
     * Reads the static currentActivity field by reflection and returns false if that fails.
     * Otherwise a worker thread relaunches the launch intent with FLAG_ACTIVITY_CLEAR_TOP and
     * kills this process, while the current activity finishes. True only means the thread was
     * started.
     */
    @SuppressLint("WrongConstant")
    public boolean RestartApplication() {
        Activity currentActivity;
        try {
            Class playerClass = Class.forName("com.unity3d.player.UnityPlayer");
            Field field = playerClass.getField("currentActivity");
            currentActivity = (Activity) field.get(playerClass);
        } catch (Exception e) {
            Log.d("Unity", e.toString());
            return false;
        }
        final Activity activity = currentActivity;
        Thread restartThread = new Thread() {
            @Override
            public void run() {
                PackageManager packageManager = activity.getBaseContext().getPackageManager();
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(launchIntentForPackage);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        };
        restartThread.start();
        currentActivity.finish();
        return true;
    }

    public void ShowAd(String adCode) {
        unityBridge.showAd(adCode);
    }

    /**
     * Same JSON rule as the HTTP methods: an empty string sends a null object and malformed JSON
     * throws. loadCacheAd and the icon click handler call this with JSON they build themselves.
     */
    public void TrackEvent(String eventType, String json) throws JSONException {
        JSONObject value = null;
        if (!json.equals("")) {
            value = new JSONObject(json);
        }
        UnityMessenger.info("TrackEvent eventType: " + eventType + " jsonStr: " + json);
        this.unityBridge.reportEvent(eventType, value);
    }

    /**
     * Uses the system vibrator service with a timing pattern; repeat is the index to repeat
     * from, and -1 plays the pattern once.
     */
    public void VibratorOn(long[] pattern, int repeat) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, repeat);
    }

    /**
     * Only ACTION_MULTIPLE events go to Unity here; down and up events take the normal path into
     * onKeyDown and onKeyUp, which forward them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            if (mUnityPlayer != null)
                return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void hideIconAd() {
        ViewUtils.hideView(this, mIconContainer);
    }

    /**
     * Requests a 60 dp square interactive ad for the given position. With a null container only
     * the listener is set and nothing is loaded. Otherwise the ad loads, the container is attached
     * to mainLayout and the ad shown. Load and show errors both go to loadIconAdRetry.
     */
    public void loadIconAD(final ViewGroup viewGroup, final int position, final int reTryCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int dpToPx = DisplayUtils.dpToPx(UnityPlayerActivity.this, 60.0f);
                AdParams params = new AdParams.Builder().adCode("id").adViewAcceptedSize(dpToPx, dpToPx).build();
                final InteractiveAd interactiveAd = AdManager.getInstance().createInteractiveAd(params, UnityPlayerActivity.this, position);
                if (interactiveAd == null) {
                    return;
                }
                final InteractiveAd.NativeAdListener listener = new InteractiveAd.NativeAdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d("UnityIconTag", "onAdClicked: ");
                        if (viewGroup != null) {
                            try {
                                // A click is tracked as "interactive_" plus the position, for
                                // example position 2 gives "interactive_2" with touchnum 0.
                                String eventName = "interactive_" + position;
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("touchnum", 0);
                                UnityPlayerActivity.this.TrackEvent(eventName, jSONObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("UnityIconTag", "onAdClose: ");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d("UnityIconTag", "onAdShow: ");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("UnityIconTag", "showIconAd,onError: " + message);
                        UnityPlayerActivity.this.loadIconAdRetry(viewGroup, position, reTryCount);
                    }
                };
                if (viewGroup == null) {
                    interactiveAd.showInteractive(listener);
                } else {
                    interactiveAd.loadIcon(new InteractiveAd.LoadCallback() {
                        @Override
                        public void onError(int code, String message) {
                            UnityPlayerActivity.this.loadIconAdRetry(viewGroup, position, reTryCount);
                        }

                        @Override
                        public void onSuccess() {
                            if (viewGroup != null) {
                                Activity activity = UnityPlayerActivity.this;
                                ViewUtils.attachToLayout(activity, (ViewGroup) activity.findViewById(R.id.mainLayout), viewGroup);
                            }
                            interactiveAd.showIcon(viewGroup, listener);
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts the retry chain at count 0.
     */
    public void loadOkspinSpace() {
        loadOkspinSpace(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and window features must be requested before
        // content is set.
        requestWindowFeature(1);
        super.onCreate(bundle);

        // A launcher MAIN intent arriving at an activity that is not its task root finishes
        // immediately, so a relaunch from the home screen does not start a second copy on top of
        // the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                    finish();
                    return;
                }
            }
        }

        this.assetManager = getAssets();
        setContentView(R.layout.activity_main_unity_layout);

        // Unity Code...
        String commandLineArguments = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // Writes the Unity command-line extra back after updateUnityCommandLineArguments, which
        // currently returns it unchanged.
        getIntent().putExtra("unity", commandLineArguments);
        // The player is created and added to mainLayout before the ad containers are looked up, so
        // the containers are found in the same inflated layout.
        mUnityPlayer = new UnityPlayer(this, this);
        RelativeLayout relativeLayout = findViewById(R.id.mainLayout);
        relativeLayout.addView(mUnityPlayer);
        mBannerTop = findViewById(R.id.bannerTop);
        mBannerBottom = findViewById(R.id.bannerBottom);
        mFeedCenter = findViewById(R.id.feedCenter);
        mIconContainer = findViewById(R.id.iconContainer);
        mAdFlyContainer = findViewById(R.id.adFlyContainer);
        this.mUnityPlayer.requestFocus();

        // UnityBridge Code...
        this.unityBridge = new UnityBridge(this);

        UnityMessenger.debugEnabled = false;
        UnityMessenger.verboseEnabled = false;

        // Cleared before init so a Reconnect during startup re-runs init rather than calling
        // Login.
        isInitSdkFinished = false;
        reloadSdk();

        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        // The network receiver is removed before the player is destroyed, so no connectivity
        // update reaches the bridge during teardown.
        unRegisterNetworkReceiver();
        if (mUnityPlayer != null)
            mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        if (mUnityPlayer != null) {
            mUnityPlayer.newIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUnityPlayer != null)
            mUnityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUnityPlayer != null)
            mUnityPlayer.resume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Level 15 is ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL; only that level is passed to
     * the player as low memory.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == 15) {
            if (mUnityPlayer != null)
                mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is moved to the back instead of the activity finishing.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null)
            mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Creates an interactive ad with null params at position 0. The reward view listener is only
     * installed once the ad closes, and it forwards each reward to the game as the
     * "GetOkSpinReward" message with the amount as a string. Errors go to the 3 s retry, which
     * stops once a failure arrives at count 5.
     */
    public void loadOkspinSpace(final int reTryCount) {
        final InteractiveAd interactiveAd = AdManager.getInstance().createInteractiveAd(null, this, 0);
        if (interactiveAd == null) {
            return;
        }
        final InteractiveAd.NativeAdViewListener iconRewardListener = new InteractiveAd.NativeAdViewListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("OKSPin", "onError: " + code + "  " + message);
            }

            @Override
            public void onNotifySuccess(int reward) {
                UnityMessenger.reportMessage("GetOkSpinReward", String.valueOf(reward));
            }
        };
        interactiveAd.showGSpace(new InteractiveAd.NativeAdListener() {
            @Override
            public void onAdClose() {
                interactiveAd.loadRewards(iconRewardListener);
            }

            @Override
            public void onError(int code, String message) {
                UnityPlayerActivity.this.loadOkspinSpaceRetry(reTryCount);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * Returns 0 for every ad type.
     */
    public int GetADCountByADType(int adType) {
        return 0;
    }

    /**
     * Always false; GetIsNeedLogFile below behaves the same.
     */
    public boolean GetIsNeedLog() {
        return false;
    }

    public boolean GetIsNeedLogFile() {
        return false;
    }

    /**
     * Does nothing; the three-argument loadIconAD does the loading.
     */
    public void loadIconAD(int position, int reTryCount) {
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    public void showOkSpinAd() {
    }

    /**
     * Returns its argument unchanged, so onCreate stores the same "unity" extra it read, including
     * null.
     */
    public String updateUnityCommandLineArguments(String arguments) {
        return arguments;
    }
}
