/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private static boolean initialized;
    private final Settings settings = new Settings();
    private final TargetingData targetingData = new TargetingData();
    public String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static class Settings {
        public boolean creativeDebuggerEnabled;

        public void setCreativeDebuggerEnabled(boolean enabled) {
            creativeDebuggerEnabled = enabled;
        }
    }

    public static class TargetingData {
        public List<String> keywords;

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * Ignores the context and reads no SDK key; it only marks the SDK initialized on the main
     * looper, unlike MAX, which fetches its configuration first.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration() {
                });
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Settings getSettings() {
        return settings;
    }

    public TargetingData getTargetingData() {
        return targetingData;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }
}
