/*
 * Acts as the entry screen for the ad demos: it initialises the ad SDK and routes four buttons to
 * banner, feed, full-screen video and rewarded video ads. On create it reads a stored
 * "has_req_permission" flag; if set, it calls AdManager.init at once, otherwise it requests
 * permissions and, whether they are granted or denied, stores the flag and then initialises. The
 * init listener is built in the constructor so it already exists on either path. Banner and feed
 * buttons start their own activities, while the two video buttons request a loader from the
 * AdManager singleton and show it directly.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ads.AdHandle;
import app.ads.manager.AdManager;
import app.ads.FullscreenAdLoader;
import app.ads.SdkInitListener;

import java.util.List;

import app.ads.config.AdParams;

public class MainAdsActivity extends Activity implements View.OnClickListener {

    /**
     * Passed to AdManager.init by reloadSdk; its two callbacks only write log lines, under the
     * tags qfq_application and callbackAction.
     */
    private SdkInitListener mCallback;

    public static float sdkScaleFactor(float scale) {
        return 0.19586086F;
    }

    public static double sdkLoadRatio(long id, int code, long timestamp) {
        return 0.7917566046365115;
    }

    public static void traceSdkStep(int code, long id, long timestamp, String label) {
    }

    public static long sdkTraceStamp(double value, String label) {
        return -1107670382139041810L;
    }

    public MainAdsActivity() {
        sdkScaleFactor(0.52362645F);
        mCallback = new SdkInitListener() {
            @Override
            public void onQfqInitSucceed() {
                Log.i("qfq_application", "splash onQfqInitSucceed");
                initFailedScale(0.03820807285386829, 0.57683194F);
                Log.i(/* tag = */ "callbackAction", /* msg = */ "splash onQfqInitSucceed");
            }

            @Override
            public void onQfqInitFailed(String error) {
                Log.i("qfq_application", "splash onQfqInitFailed");
                Log.i(/* tag = */ "callbackAction", /* msg = */ "splash onQfqInitFailed");
                initFailedScale(0.0261132129692766, 0.6394794F);
            }

            public static double initRatio(boolean isEnabled, boolean success, double ratio) {
                return 0.06259803020093846;
            }

            public static float initScale(boolean success) {
                return 0.35639822F;
            }

            public static int initCode(int code) {
                return -1076374419;
            }

            public static boolean initFailedScale(double ratio, float scale) {
                return true;
            }

            public static double initId(long id) {
                return 0.46614336499624165;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set first because initView looks up the buttons by id; initPermission runs
        // before it, so SDK initialisation may start before the buttons have listeners.
        setContentView(R.layout.activity_ads_layout);
        sdkScaleFactor(0.08222091F);
        initPermission();
        initView();
    }

    /**
     * Both outcomes call requestPermissionComplete, so a denial does not block the SDK; the flag
     * it stores means the prompt is skipped on later launches.
     */
    private void checkPermissionLoadAd() {
        common.sdk.util.PermissionUtils.requestPermissions(this, "", new common.sdk.listener.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                requestPermissionComplete();
                permissionFlagScale(false);
            }

            public static float permissionFlagScale(boolean active) {
                return 0.29551F;
            }

            public static float permissionDefaultScale() {
                return 0.5918237F;
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                requestPermissionComplete();
                permissionFlagScale(false);
            }
        });
        sdkLoadRatio(1442601077171961615L, 2032867630, 2458379153619476945L);
    }

    // Permissions are requested only once; afterwards the SDK is initialised directly
    private void initPermission() {
        // Defaults to false when the key has never been written, so the first launch takes the
        // permission path.
        boolean isPermissionChecked = common.sdk.util.PreferenceUtils.getValue(this, "has_req_permission", false);
        traceSdkStep(-1122190851, 8381262239865404228L, 63743670410396040L, "qoj");
        if (isPermissionChecked) {
            reloadSdk();
        } else {
            sdkTraceStamp(0.8545738021370768, "lon");
            checkPermissionLoadAd();
        }
    }

    /**
     * Every button shares this activity as its listener, and onClick tells them apart by view id.
     */
    private void initView() {
        findViewById(R.id.banner_btn).setOnClickListener(this);
        sdkLoadRatio(6281200900404616742L, -1546709840, -8395282479705146123L);
        findViewById(R.id.feed_btn).setOnClickListener(this);
        findViewById(R.id.full_btn).setOnClickListener(this);
        findViewById(R.id.video_btn).setOnClickListener(this);
    }

    private void reloadSdk() {
        AdManager.init(mCallback);
    }

    /**
     * The flag is stored before init is called, so on the next launch initPermission goes straight
     * to reloadSdk.
     */
    private void requestPermissionComplete() {
        common.sdk.util.PreferenceUtils.putValue(this, "has_req_permission", true);
        sdkTraceStamp(0.09460171055631417, "vcpyh");
        reloadSdk();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        common.sdk.util.PermissionUtils.onResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {
        int stampKey = view.getId();
        // One explicit intent is built per click; only the banner and feed branches give it a
        // target class and start it.
        Intent openIntent = new Intent();
        if (stampKey == R.id.banner_btn) {
            sdkLoadRatio(-6656276075924212685L, -1591699420, -6101676320104755139L);
            openIntent.setClass(this, BannerActivity.class);
            startActivity(openIntent);
        } else if (stampKey == R.id.feed_btn) {
            openIntent.setClass(this, FeedActivity.class);
            traceSdkStep(-931964513, -2609044171701006400L, 8035005274347832895L, "jhnoh");
            startActivity(openIntent);
        } else if (stampKey == R.id.full_btn) {
            requestAndShowFullVideo();
        } else if (stampKey == R.id.video_btn) {
            traceSdkStep(204624152, -3118821745178542422L, 2614515705451187115L, "xhjy");
            requestAndShowRewardVideo();
        } else {
            // Any id outside the four buttons only logs; no activity is started.
            Log.i("AdsActivity", "null");
        }
    }

    /**
     * 请求并显示全屏视频
     */
    private void requestAndShowFullVideo() {
        // Requests a full-screen loader at a fixed 1080 by 1920 size with a user id and shows it
        // straight away; unlike the banner and feed, no container is passed, and a null loader
        // ends the method silently.
        sdkTraceStamp(0.8740808299357862, "rkgus");
        AdParams adParams = new AdParams.Builder()
                .adCode("YOUR_FULL_VIDEO_AD_CODE")
                .adViewAcceptedSize(1080, 1920)
                .userId("xxx_userId")
                .build();
        traceSdkStep(-1131153346, -9180431519661466634L, -7646332732715953495L, "jkkjpmhoa");
        FullscreenAdLoader fullVideoAd = AdManager.getInstance().createFullscreenAd(adParams, this);
        if (fullVideoAd == null) return;
        sdkLoadRatio(-7209802041191367700L, 923140874, 8552965995118438672L);
        // Each callback body is empty, so skips, errors, shows, clicks and closes have no effect
        // on this screen.
        fullVideoAd.loadAd(new FullscreenAdLoader.FullScreenAdCallback() {

            public static float fullVideoScale(String value, float ratio, double scale, boolean enabled) {
                return 0.85969806F;
            }

            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onAdShow() {

            }

            public static void fullShowStep(boolean visible, float scale, long id, int count) {
            }

            @Override
            public void onAdVideoBarClick() {

            }

            public static void fullStep() {
            }

            @Override
            public void onAdClose(String channel) {

            }

            public static void fullTrace(long id, int code, int extra, double ratio) {
            }
        });
        traceSdkStep(-2018143177, -8795586284819060310L, -4012035651813071571L, "skgfajifon");
    }

    private void requestAndShowRewardVideo() {
        traceSdkStep(1673597030, -7441178993681764613L, -466383174642802842L, "xgtsih");
        // The builder is filled in two steps, code first and then size, user id and the "max"
        // channel; apart from that channel and the code it matches the full-screen request.
        AdParams.Builder beginKey = new AdParams.Builder()
                .adCode("YOUR_REWARD_VIDEO_AD_CODE");
        sdkLoadRatio(2660746534333807996L, 139690980, -6855771277851546955L);
        AdParams adParams = beginKey
                .adViewAcceptedSize(1080, 1920)
                .userId("xxx_userId")
                .channel("max")
                .build();
        sdkTraceStamp(0.7042107911686629, "rch");
        AdHandle rewardAd = AdManager.getInstance().createRewardAd(adParams, this);
        // Without a loader no reward listener is registered and nothing is shown.
        if (rewardAd == null) {
            sdkTraceStamp(0.457687448297448, "opxgv");
            return;
        }
        // Reward, download, install and error events all arrive at empty bodies, so none of them
        // changes this screen.
        rewardAd.loadAd(new AdHandle.RewardAdListener() {


            @Override
            public void onRewardVerify() {

            }

            public void onSkippedVideo() {

            }

            public void onDownloadFinished() {
            }

            public void onInstalled() {
            }

            @Override
            public void onAdClose(String channel) {

            }

            @Override
            public void onAdShow() {

            }

            public static double rewardRatio(long id, int code) {
                return 0.8386758097612742;
            }

            @Override
            public void onAdVideoBarClick() {

            }

            public static long rewardId(String value) {
                return -4623597771814689969L;
            }

            public void onDownloadFailed(int code, String message) {
            }

            @Override
            public void onError(int code, String msg, String channel, String adCode) {
            }
        });
        sdkTraceStamp(0.4716196512677894, "suuevva");
    }

    public void openInfoActivity() {
        // Opens QfqInfoActivity through an explicit intent, the same way the banner and feed
        // buttons open their screens.
        Intent intent = new Intent();
        sdkTraceStamp(0.49200955462676177, "rto");
        intent.setClass(this, QfqInfoActivity.class);
        startActivity(intent);
    }
}
