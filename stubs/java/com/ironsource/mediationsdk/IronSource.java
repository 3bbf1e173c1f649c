/* Stand-in for the IronSource SDK (see README: stubs/): interstitial loads answer on the main looper; impression revenue is left unset, never invented. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static InterstitialListener interstitialListener;
    private static String appKey;
    private static boolean interstitialReady;
    public static boolean adaptersDebug;
    public static boolean resumed;

    public static void setAdaptersDebug(boolean debug) {
        adaptersDebug = debug;
    }

    public static void init(Activity activity, String key, InitializationListener listener) {
        appKey = key;
        MAIN.post(listener::onInitializationComplete);
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Loads when the SDK holds an app key; otherwise the load fails. */
    public static void loadInterstitial() {
        MAIN.post(() -> {
            if (interstitialListener == null) return;
            if (appKey == null || appKey.trim().isEmpty()) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "init was not called with an app key"));
                return;
            }
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Always false in this stub; the real SDK returns true once a rewarded video has loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showInterstitial() {
        boolean wasReady = interstitialReady;
        interstitialReady = false;
        MAIN.post(() -> {
            if (interstitialListener == null) return;
            if (!wasReady) {
                interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no ad to show"));
                return;
            }
            // All show callbacks fire at once here with nothing on screen; the real SDK shows a
            // full-screen ad and reports closed only when the ad is dismissed.
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            for (ImpressionDataListener listener : impressionListeners) {
                listener.onImpressionSuccess(new ImpressionData("interstitial", appKey));
            }
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }
}
