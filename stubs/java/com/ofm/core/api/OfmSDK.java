/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfmSDK {
    private static String mediationConfig = "";
    public static int personalizedAdState;
    public static boolean logDebug;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static boolean isValidPlacement(String placementId) {
        return placementId != null && !placementId.trim().isEmpty();
    }

    public static void setPersonalizedAdState(int state) {
        personalizedAdState = state;
    }

    public static void setLogDebug(boolean debug) {
        logDebug = debug;
    }

    /** An empty app id or key fails the init. */
    public static void initSDK(Context context, String appId, String appKey, String channel, OfmSDKInitListener listener) {
        post(() -> {
            if (!isValidPlacement(appId) || !isValidPlacement(appKey)) {
                listener.onInitFail("empty app id or app key");
                return;
            }
            mediationConfig = "{\"appId\":\"" + appId + "\",\"channel\":\"" + channel + "\"}";
            listener.onInitSuccess();
        });
    }

    public static String getCurrentMediationConfig() {
        return mediationConfig;
    }
}
