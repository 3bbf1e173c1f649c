/*
 * Shows a reward or full-screen ad behind a loading screen. One of two static entry points stores
 * the ad slot, the listener and the launching activity's class in static fields, then starts this
 * activity. On resume, the one-shot isShowAd flag is consumed. The activity then tries an
 * interactive ad on the platform that InteractiveAdManager picks, or goes straight to the
 * full-screen or reward loader chosen by the AD_TYPE extra. A failed interactive ad falls back to
 * the matching ad type, and SDK callbacks are forwarded to whichever static listener is non-null.
 * A shared main-thread Handler carries a five-second timeout that showing or failing an ad
 * cancels.
 */
package ad.loader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import app.ads.AdHandle;
import app.ads.manager.AdManager;
import app.ads.FullscreenAdLoader;
import app.ads.FullscreenAdLoader.FullScreenAdCallback;
import app.ads.InteractiveAd;
import app.ads.InteractiveAd.LoadCallback;
import app.ads.InteractiveAd.NativeAdListener;
import app.ads.AdHandle.RewardAdListener;
import app.ads.manager.ToastUtil;
import app.ads.manager.LogUtil;
import app.ads.manager.InteractiveAdManager;

import app.ads.loader.R;
import app.ads.loader.core.model.AdRspMsg;

public class AdLoadingActivity extends OrientationFixActivity {

    private static final String AD_TYPE = "AD_TYPE";
    private static final String TAG = "QfqAdLoader_VIEW";
    /**
     * Static fields bridge the static entry points and the activity instance. Each entry point
     * overwrites all of them, so only the latest request's slot, listeners and launcher class are
     * used.
     */
    private static AdRspMsg adSlotLoad;
    private static Class<?> mLaunchClass;
    private static RewardAdListener rewardListener;
    private static FullScreenAdCallback fullScreenListener;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true by each entry point and cleared on the first onResume that reads it. Any later
     * resume, such as returning from the background, takes the finish branch instead of loading
     * again.
     */
    private static boolean isShowAd = false; // 用于防止广告出不来 用户退到后台又重新打开APP 只展示一次

    /**
     * Clears fullScreenListener so that callback forwarding and loadAdWithNotInteractive route to
     * the reward listener. FLAG_ACTIVITY_NEW_TASK lets the launch work from the given activity's
     * context, and overridePendingTransition(0, 0) suppresses the transition animation.
     */
    public static void loadRewardAd(Activity activity, AdRspMsg adSlot, RewardAdListener cbkListener) {
        LogUtil.logInfo(TAG, "loadRewardAd_startActivity");
        mLaunchClass = activity.getClass();
        isShowAd = true;
        adSlotLoad = adSlot;
        fullScreenListener = null;
        setAdLoading(true);
        rewardListener = cbkListener;
        Intent intent = new Intent(activity, AdLoadingActivity.class);
        // onResume maps AD_TYPE 4 to loadRewardVideo.
        intent.putExtra(AD_TYPE, 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Mirror of loadRewardAd for full-screen ads. It clears rewardListener so forwarding picks the
     * full-screen listener, and passes AD_TYPE 5.
     */
    public static void loadFullScreenAd(Activity activity, AdRspMsg adSlot, FullScreenAdCallback cbkListener) {
        LogUtil.logInfo(TAG, "loadFullScreenAd_startActivity");
        mLaunchClass = activity.getClass();
        isShowAd = true;
        adSlotLoad = adSlot;
        fullScreenListener = cbkListener;
        rewardListener = null;
        Intent intent = new Intent(activity, AdLoadingActivity.class);
        intent.putExtra(AD_TYPE, 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdLoading(true);
        setContentView(R.layout.qfq_activity_ad_loading);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes the next onResume read the new request's AD_TYPE
        // rather than the old one.
        setIntent(intent);
        setAdLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent. With no interactive platform selected, a value
        // of 0 matches neither 4 nor 5 and reaches finish().
        int adType = bundle.getInt(AD_TYPE);
        LogUtil.logInfo(TAG, "AD_TYPE:" + adType);
        LogUtil.logInfo(TAG, "isShowAd:" + isShowAd);
        setAdLoading(false);
        if (isShowAd) {
            isShowAd = false;
            // 5秒钟后退出loading页
            // Posted before the load starts, so an ad that shows or fails at once can cancel it.
            backPressedDelayed();
            // onResume already runs on the main thread, so runOnUiThread executes this block
            // immediately rather than queuing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.qfqAdAnimaLoading).setVisibility(View.VISIBLE);
                    int selectedPlatform = InteractiveAdManager.selectPlatform();
                    // A platform value of -1 skips the interactive attempt. For example, a result
                    // of -1 with adType 5 calls loadFullScreen, while a result of 2 calls
                    // loadInteractive(2).
                    if (selectedPlatform == -1) {
                        if (adType == 5) {
                            loadFullScreen();
                        } else   if (adType == 4) {
                            loadRewardVideo();
                        } else {
                            finish();
                        }
                    } else {
                        loadInteractive(selectedPlatform);
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // finish relaunches the stored launcher class without animation, bringing the caller back
        // to the front, and then ends this activity.
        startActivity(new Intent(this, mLaunchClass));
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this activity, including the one in finish, gets the no-animation
        // override.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void backPressedDelayed() {
        // Fires 5000 ms later on the main looper unless a show or error callback has already
        // cleared mHandler. Toast failures are caught so that finish() still runs, and the
        // isDestroyed check skips both steps once the activity is gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    try {
                        ToastUtil.showToast(AdLoadingActivity.this, getResources().getString(R.string.loading_is_wait));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        }, 5 * 1000);
    }

    private void loadInteractive(int platformId) {
        LogUtil.logInfo(TAG, "loadInteractive: " +platformId );
        // A null interactive ad goes straight to the fallback for whichever listener is set.
        InteractiveAd interactiveAd = AdManager.getInstance().createInteractiveAd(adSlotLoad, this, platformId);
        if (interactiveAd == null) {
            LogUtil.logInfo(TAG, "loadInteractive: AdLoader is Null");
            loadAdWithNotInteractive();         //loading页插屏加载失败显示三方广告  Loading页插屏成功加载后不会显示三方广告
            setAdLoading(true);
            return;
        }
        interactiveAd.loadIcon(new LoadCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logInfo(TAG, "loadInteractive: onSuccess");

                // show is requested only after load reports success, so show errors and load
                // errors share the same fallback path.
                interactiveAd.showInteractive(new NativeAdListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.logInfo(TAG, "loadInteractive: onAdShow");
                        // Returns to the launcher as soon as the interactive ad appears, then
                        // records the display for platformId. onAdShow goes to the full-screen
                        // listener if one is set, otherwise to the reward listener. The five-second
                        // timeout is cancelled, as for the other ads that show.
                        mHandler.removeCallbacksAndMessages(null);
                        finish();
                        InteractiveAdManager.recordDisplay(platformId);
                        if (fullScreenListener != null) {
                            fullScreenListener.onAdShow();
                        } else if (rewardListener != null) {
                            rewardListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onAdVideoBarClick();
                        } else if (rewardListener != null) {
                            rewardListener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (fullScreenListener != null) {
                            // Interactive closes pass an empty reason string to the listener.
                            fullScreenListener.onAdClose("");
                        } else if (rewardListener != null) {
                            rewardListener.onAdClose("");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed show is recorded as a display for the platform, the same as a
                        // success, before falling back.
                        InteractiveAdManager.recordDisplay(platformId);
                        loadAdWithNotInteractive();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                InteractiveAdManager.recordDisplay(platformId);
                loadAdWithNotInteractive();
            }
        });
    }

    private void loadAdWithNotInteractive() {
        // The fallback is chosen by which listener is non-null. If both are null, nothing loads,
        // and only the pending timeout returns to the launcher.
        if (fullScreenListener != null) {
            setAdLoading(true);
            loadFullScreen();
        } else if (rewardListener != null) {
            loadRewardVideo();
        }
    }

    private void loadFullScreen() {
        LogUtil.logInfo(TAG, "FullScreen: loadFullScreen");
        FullscreenAdLoader adLoader = AdManager.getInstance().createFullscreenAd(adSlotLoad, this);
        // A missing loader is reported as code -1 to the full-screen listener before returning to
        // the launcher.
        if (adLoader == null) {
            LogUtil.logInfo(TAG, "FullScreen: AdLoader is Null");
            if (fullScreenListener != null) {
                fullScreenListener.onError(-1, "error: AdLoader is Null");
            }
            finish();
            setAdLoading(false);
            return;
        }
        adLoader.loadAndShow(new FullScreenAdCallback() {
            @Override
            public void onAdShow() {
                LogUtil.logInfo(TAG, "FullScreen: onAdShow");
                // removeCallbacksAndMessages(null) drops every pending post on the shared handler.
                // That includes the five-second timeout and any earlier hideLoadingView post.
                mHandler.removeCallbacksAndMessages(null);
                if (fullScreenListener != null) {
                    fullScreenListener.onAdShow();
                }
                hideLoadingView();
            }

            @Override
            public void onAdVideoBarClick() {
                if (fullScreenListener != null) {
                    fullScreenListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose(String reason) {
                // The SDK close handler is notified before the caller's listener, and then the
                // activity returns to the launcher.
                AdManager.getInstance().createCloseHandler(AdLoadingActivity.this).onFullScreenClose("", null);
                LogUtil.logInfo(TAG, "FullScreen: onAdClose");
                if (fullScreenListener != null) {
                    fullScreenListener.onAdClose(reason);
                }
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // Cancels the timeout so the error path triggers only one finish.
                mHandler.removeCallbacksAndMessages(null);
                if (fullScreenListener != null) {
                    fullScreenListener.onError(code, message);
                }
                finish();
            }
        }, false, false);
    }

    private void loadRewardVideo() {
        LogUtil.logInfo(TAG, "RewardVideo: loadRewardVideo");
        // Mirror of loadFullScreen for reward ads. A null loader yields code -1 with null
        // third-party error fields.
        AdHandle adLoader = AdManager.getInstance().createRewardAd(adSlotLoad, this);
        if (adLoader == null) {
            LogUtil.logInfo(TAG, "RewardVideo: AdLoader is Null");
            if (rewardListener != null) {
                rewardListener.onError(-1, "error: AdLoader is Null", null, null);
            }
            finish();
            return;
        }
        adLoader.loadAndShow(new RewardAdListener() {
            @Override
            public void onAdShow() {
                LogUtil.logInfo(TAG, "RewardVideo: onAdShow");
                mHandler.removeCallbacksAndMessages(null);
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
                hideLoadingView();
            }

            @Override
            public void onAdVideoBarClick() {
                if (rewardListener != null) {
                    rewardListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose(String reason) {
                LogUtil.logInfo(TAG, "RewardVideo: onAdClose");
                AdManager.getInstance().createCloseHandler(AdLoadingActivity.this).onRewardClose("", null);
                if (rewardListener != null) {
                    rewardListener.onAdClose(reason);
                }
                finish();
            }

            @Override
            public void onRewardVerify() {
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
            }

            @Override
            public void onError(int code, String message, String thirdSdkErrCode, String thirdSdkErrMessage) {
                mHandler.removeCallbacksAndMessages(null);
                if (rewardListener != null) {
                    rewardListener.onError(code, message, thirdSdkErrCode, thirdSdkErrMessage);
                }
                finish();
            }    
        }, false, false);
    }

    // Hides the loading animation 3 seconds after the ad is shown.
    private void hideLoadingView() {
        // Uses the shared mHandler, so a later removeCallbacksAndMessages from another callback
        // would cancel this hide as well.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.qfqAdAnimaLoading).setVisibility(View.GONE);
            }
        }, 3000);
        setAdLoading(true);
    }

    // Has no effect; returns a fixed value.
    public static long setAdLoading(boolean loading) {
        // Every call site in this class discards the returned value, so these calls never alter
        // the flow.
        return 5372716534380776995L;
    }

    // Has no effect; returns a fixed value.
    public static long checkpoint(int id) {
        return -8783538559233496445L;
    }

    // Has no effect; returns a fixed value.
    public static float trace(String label) {
        return 0.07276589F;
    }

    // Has no effect; returns a fixed value.
    public static double mark(long value) {
        return 0.610589292590562;
    }

}
