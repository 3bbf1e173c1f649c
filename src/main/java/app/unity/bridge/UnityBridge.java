/*
 * Bridges Unity to native services. Unity calls the public methods for login, HTTP requests, ads
 * and event reporting, and each result goes back asynchronously through UnityMessenger.sendToUnity
 * under a named callback such as OnLogin, OnHttpGetResponse, HttpPutResponse or OnShowAdFinished.
 * A successful login is cached in the static loginResult so that sendPendingLogin can resend it,
 * while failures are sent at once and never cached. showAd parses a JSON request and moves to the
 * UI thread of Unity's current activity before creating an interstitial or reward-video loader.
 * That loader's listener reports show, close and error back to Unity and clears UnityMessenger's
 * loading flags.
 */
package app.unity.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import app.ads.manager.ValidationHelper;
import app.ads.manager.ToastUtil;
import game.bridge.util.UnityMessenger;

import app.ads.manager.AdManager;
import app.ads.AdHandle;
import app.ads.FullscreenAdLoader;
import app.ads.fullscreen.RewardVideoAdLoader;
import app.ads.UserInfoService;

import app.ads.mediation.AdHelper;
import app.ads.mediation.AdSdkHolder;
import app.ads.mediation.SensorsAnalytics;
import app.ads.mediation.JsonRequestApi;

import app.ads.config.AdParams;
import app.ads.config.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity 交互
 */
public class UnityBridge {
    /**
     * Used for toasts and click tracking, and for ad-close reporting only when it is an Activity.
     */
    public Context context;
    /**
     * Starts false and changes only through setNetworkConnected; setting it to false also sends a
     * failed login to Unity.
     */
    public boolean networkConnected; // 是否有网络连接
    /**
     * Starts false; it is set from the login response through setWhitePackage and read by Unity
     * through isWhitePackage.
     */
    public boolean whitePackage; // 是否是白包
    /**
     * Static, so a cached login result is shared by every instance; each constructor call resets
     * it to null.
     */
    public static String loginResult;

    public UnityBridge(Context context) {
        UnityMessenger.log("---------- UnityBridge init");
        // These BuildConfig lines are fixed strings logged as written, not values read at run
        // time.
        UnityMessenger.log("BuildConfig.IS_SHOW_LOG: false");
        UnityMessenger.log("BuildConfig.IS_NEED_LOG_FILE: false");
        UnityMessenger.log("BuildConfig.IS_WHITE_PACKAGE: false");
        UnityMessenger.log("BuildConfig.IS_TEST_PACKAGE: false");
        this.context = context;
        networkConnected = false;
        whitePackage = false;
        loginResult = null;
    }

    /************************************************ 供 Unity 调用 ************************************************/
    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Replies at once with a false CheckUpdate result and empty data; nothing else is queried.
        UnityMessenger.sendToUnity("OnCheckUpdate", UnityMessenger.buildResult(ResponseType.CheckUpdate.id, false, ""));
    }

    /**
     * 登录接口
     */
    public void login() {
        AdManager.getUserCenter().fetch(new UserInfoService.UserInfoCallback() {
            @Override
            public void onLoginSuccess(MemberInfo memberInfo, String result) {
                // Prefers AdHelper's timestamp and reads ts from the result's ext object only when
                // that is empty. If ext is absent, optJSONObject returns null and optString
                // throws; the catch swallows it and ts keeps AdHelper's value.
                String ts = AdHelper.getTimestamp();
                try {
                    if (TextUtils.isEmpty(ts)) {
                        ts = new JSONObject(result).optJSONObject("ext").optString("ts");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // SimpleDateFormat.format throws unless getRegistTime returns a Date or a Number.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                String registTime = sdf.format(memberInfo.getRegistTime());
                String userId = memberInfo.getId();
                // Built by concatenation: id and registTime are quoted, while coin and isNewMember
                // go in raw as number and boolean. For example, id 42, coin 10 and a new member
                // give {"id":"42","coin":10,"isNewMember":true,"registTime":"..."}.
                String userData = "{\"id\":\"" + userId + "\",\"coin\":" + memberInfo.getCoin() + ",\"isNewMember\":" + memberInfo.isNewMember() + ",\"registTime\":\"" + registTime + "\"}";
                UnityMessenger.log("UserData: " + userData);
                // The empty token fills the last argument of buildLoginResult, the slot where
                // sendLoginResult passes a message.
                String token = "";
                
				// A white package means the string form of turn2 is exactly "0"; any other value
				// clears the flag.
				setWhitePackage(String.valueOf(AdHelper.getTurn()).equals("0"));
                
                // Cached before sending, so a later sendPendingLogin call can repeat the same
                // message.
                loginResult = UnityMessenger.buildLoginResult(ResponseType.Login.id, true, userData, ts, token);
                sendPendingLogin();
            }

            @Override
            public void onLoginFailed(String msg) {
                // A failure is sent directly and leaves loginResult untouched, so an earlier
                // success stays cached.
                UnityMessenger.log("loginFailed: " + msg);
                sendLoginResult(false, "", "", msg);
            }
        });
    }

    /**
     * 判断网络连接情况
     *
     * @return 是否有网络连接
     */
    public boolean isNetworkConnected() {
        // Returns only the last value pushed through setNetworkConnected; it does not query the
        // system.
        return networkConnected;
    }

    /**
     * 获取白包
     *
     * @return 是否是白包
     */
    public boolean isWhitePackage() {
        UnityMessenger.log("获取是否白包 -- isWhitePackage = " + whitePackage);
        return whitePackage;
	
    }

    /**
     * 获取国家码
     *
     * @return 国家码
     */
    public String getCountry() {
        // Read from the default locale at call time; an empty string is returned when the locale
        // has no country.
        return Locale.getDefault().getCountry();

    }

    /**
     * 获取语言
     *
     * @return 语言代码
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Http Get请求
     *
     * @param id 请求标识
     * @param uri 域名
     * @param route 路由地址
     * @param params 入参
     */
    public void httpGet(final int id, String uri, String route, JSONObject params) {
        // paramsText is used only in the log line; the original params, possibly null, is what goes
        // to the request.
        String paramsText = params == null ? "" : params.toString();
        UnityMessenger.log("Http Get Send to Server[" + uri + route + "] --> " + paramsText);
        AdSdkHolder.getInstance().get(uri, route, params, new JsonRequestApi.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                UnityMessenger.log("OnHttpGetResponse: " + response.toString());
                String model;
                try {
                    // get throws when "model" is absent, so a missing model becomes the empty
                    // object string "{}".
                    model = response.get("model").toString();
                } catch (Exception e) {
                    Log.e("Unity", "OnHttpget: " + e.getMessage());
                    model = "{}";
                }
                String json = null;
                try {
                    // Success means the boxed status equals Integer 0, so a status held as a
                    // string "0" counts as false. A missing status makes get throw, and json then
                    // stays null when it is sent to Unity.
                    json = UnityMessenger.buildResponse(id, response.get("status").equals(0), model, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityMessenger.log("Send to Unity: " + json);
                UnityMessenger.sendToUnity("OnHttpGetResponse", json);
            }

            @Override
            public void onError(String error) {
                // A null error is replaced with a fixed message, so Unity always receives error
                // text.
                if (error == null) {
                    error = "未知错误！";
                }
                String json = UnityMessenger.buildResponse(id, false, "", error);
                UnityMessenger.log("Send to Unity: " + json);
                UnityMessenger.sendToUnity("OnHttpGetResponse", json);
            }
        });
    }

    /**
     * Http Post请求
     *
     * @param id 请求标识
     * @param uri 域名
     * @param route 路由地址
     * @param params 入参
     */
    public void httpPost(final int id, String uri, String route, JSONObject params) {
        String paramsText = params == null ? "" : params.toString();
        UnityMessenger.log("Http Post Send to Server[" + uri + route + "] --> " + paramsText);
        AdSdkHolder.getInstance().post(uri, route, params, new JsonRequestApi.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                UnityMessenger.log("OnHttpPostResponse: " + response.toString());
                String model;
                try {
                    model = response.get("model").toString();
                } catch (Exception e) {
                    Log.e("Unity", "OnHttpPost: " + e.getMessage());
                    model = "{}";
                }
                String json = null;
                try {
                    json = UnityMessenger.buildResponse(id, response.get("status").equals(0), model, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityMessenger.log("Send to Unity: " + json);
                // POST results go to Unity under the same OnHttpGetResponse callback as GET; only
                // the id tells the two apart.
                UnityMessenger.sendToUnity("OnHttpGetResponse", json);
            }

            @Override
            public void onError(String error) {
                if (error == null) {
                    error = "未知错误！";
                }
                String json = UnityMessenger.buildResponse(id, false, "", error);
                UnityMessenger.log("Send to Unity: " + json);
                UnityMessenger.sendToUnity("OnHttpGetResponse", json);
            }
        });
    }

    /**
     * Http Put请求
     *
     * @param id 请求标识
     * @param uri 域名
     * @param route 路由地址
     * @param params 入参
     */
    public void httpPut(final int id, String uri, String route, JSONObject params) {
        // Unlike GET and POST, PUT logs nothing on success and passes the whole response, not just
        // model, as the data.
        AdSdkHolder.getInstance().put(uri, route, params, new JsonRequestApi.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String json = null;
                try {
                    json = UnityMessenger.buildResponse(id, response.get("status").equals(0), response.toString(), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityMessenger.sendToUnity("HttpPutResponse", json);
            }

            @Override
            public void onError(String error) {
                if (error == null) {
                    error = "未知错误！";
                }
                String json = UnityMessenger.buildResponse(id, false, "", error);
                UnityMessenger.log("Send to Unity: " + json);
                UnityMessenger.sendToUnity("HttpPutResponse", json);
            }
        });
    }

    /**
     * 打开商店评论界面
     */
    public void openStoreComments() {
        // Shows AdHelper's dialog over Unity's current activity; the info line runs only when its
        // listener reports completion.
        AdHelper.showDialog(com.unity3d.player.UnityPlayer.currentActivity, new AdHelper.CompleteListener() {
            @Override
            public void onComplete() {
                UnityMessenger.info("前往商店评论界面成功!");
            }
        });
    }
	
	public void reportEvent(String key, JSONObject value) {
        // Passes the key and JSON value unchanged to EventTracker.
        SensorsAnalytics.trackSensorsEvent(key, value);
    }

    /************************************************ 内部调用 ************************************************/
    /**
     * 发送登录结果
     */
    public void sendLoginResult(boolean isSuccess, String userId, String timestamp, String message) {
        // On failure, userId and timestamp fill the slots that a successful login fills with the
        // user JSON and ts.
        UnityMessenger.sendToUnity("OnLogin", UnityMessenger.buildLoginResult(ResponseType.Login.id, isSuccess, userId, timestamp, message));
    }

    /**
     * 发送登录信息
     */
    public void sendPendingLogin() {
        // Sends nothing until a login has succeeded since the last constructor call.
        if (loginResult != null) UnityMessenger.sendToUnity("OnLogin", loginResult);
    }

    /**
     * 设置是否连接网络状态
     */
    public void setNetworkConnected(boolean isNetworkConnected) {
        this.networkConnected = isNetworkConnected;
        // Each false reports a failed login to Unity, even if a login already succeeded; true
        // sends nothing.
        if (!this.networkConnected) sendLoginResult(false, "", "", "没有网络连接！");
    }
    
    /**
     * 设置是否白包
     */
    public void setWhitePackage(boolean isWhitePackage) {
        UnityMessenger.log("接收到服务端消息 --- 是否白包: " + isWhitePackage);
        this.whitePackage = isWhitePackage;
        
    }
    
    /**
     * Expects JSON such as {"adType":2,"codeId":"x"}: adType 2 selects an interstitial, and any
     * other value selects a reward video. A missing or mistyped key throws JSONException, which is
     * printed, and no ad is requested.
     */
    public void showAd(String json) {
        try {
            JSONObject data = new JSONObject(json);
            final int adType = data.getInt("adType");
            final String codeId = data.getString("codeId");
            //currentActivity 就是一个activity
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adType == 2) {
                        loadInterstitialAd(codeId);
                    } else {
                        loadRewardVideo(codeId);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
    public final void loadInterstitialAd(String codeId)
    {
        // A code that ValidationHelper treats as empty is replaced with a fixed interstitial code.
        if (ValidationHelper.isEmpty(codeId)) {
		  	codeId = "qfq_inter_ad";
		}
		Log.i("AdcodeId", codeId);
			
        // Requests a 1080x1920 ad view and sends a fixed user id string.
        AdParams adParams = new AdParams.Builder()
											.adCode(codeId)


											.adViewAcceptedSize(1080, 1920)
											.userId("xxx_userId")
											.build();

		// The loader is bound to Unity's current activity, while the callbacks use the context
		// field. A null loader returns without any message to Unity.
		final FullscreenAdLoader interAdLoader = AdManager.getAdClient().createFullscreenAd(adParams, UnityPlayer.currentActivity);

        if (interAdLoader == null) {
            return;
        }

        // Callbacks answer Unity or reset interstitialAdLoading; that flag is cleared on show and
        // on error, not on close.
        interAdLoader.loadAd(new FullscreenAdLoader.FullScreenAdCallback() {
            @Override
            public void onAdVideoBarClick() {
                AdHelper.startTracking(context);
            }

            @Override
            public void onAdClose(String adcode) {
                // A close reports success with the closing ad code as data, then reports the close
                // to the ad client only when context is an Activity.
                String result = UnityMessenger.buildResult(ResponseType.AD.id, true, adcode);
                UnityMessenger.sendToUnity("OnShowAdFinished", result);
                if (context instanceof Activity) {
                    AdManager.getAdClient().createCloseHandler((Activity) context). onFullScreenClose("", null);
                }
            }

            @Override
            public void onError(int code, String message) {
                UnityMessenger.interstitialAdLoading = false;
                // Errors reach the user only as a toast; Unity gets no OnShowAdFinished for a
                // failed load.
                ToastUtil.show(context, "Loading video failed.please try again later!");
            }

            @Override
            public void onAdShow() {
                UnityMessenger.sendToUnity("OnAdShow", "");
                UnityMessenger.interstitialAdLoading = false;
            }
        });
    }

    public final void loadRewardVideo(String codeId)
    {
        // A code that ValidationHelper treats as empty is replaced with a fixed reward code.
        if (ValidationHelper.isEmpty(codeId)) {
		  	codeId = "qfq_reward_ad";
		}
		Log.i("AdcodeId", codeId);
			
        AdParams adParams = new AdParams.Builder()
											.adCode(codeId)


											.adViewAcceptedSize(1080, 1920)
											.userId("xxx_userId")
											.build();
		// Same flow as the interstitial path; a null loader returns without notifying Unity.
		AdHandle videoAdLoader = AdManager.getAdClient().createRewardAd(adParams, UnityPlayer.currentActivity);

        if (videoAdLoader == null) {
            return;
        }
        videoAdLoader.loadAd(new RewardVideoAdLoader.RewardAdListener() { 
            @Override
            public void onAdVideoBarClick() {
                AdHelper.startTracking(context);
            }

            @Override
            public void onAdClose(String adcode) {
                Log.i("videoAdLoader", "onAdClose");
                // The closing ad code is sent as success data, the same shape the interstitial
                // close uses.
                String result = UnityMessenger.buildResult(ResponseType.AD.id, true, adcode);
                UnityMessenger.sendToUnity("OnShowAdFinished", result);
                if (context instanceof Activity) {
                    AdManager.getAdClient().createCloseHandler((Activity) context).onRewardClose("", null);
                }
            }

            @Override
            public void onError(int code, String message, String userId, String templateId) {
                // rewardAdLoading is cleared on error and on show, mirroring the interstitial
                // flag.
                UnityMessenger.rewardAdLoading = false;
                ToastUtil.show(context, "Loading video failed.please try again later!");
            }

            @Override
            public void onAdShow() {
                UnityMessenger.sendToUnity("OnAdShow", "");
                UnityMessenger.rewardAdLoading = false;
            }

            // Reward verification sends nothing, so the close message is the only completion
            // signal Unity receives.
            @Override
            public void onRewardVerify() {
            }
        });
    }

}
