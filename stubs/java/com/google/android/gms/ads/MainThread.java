/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    /** A load answers with an error when the ad unit id is empty. */
    public static boolean isValidUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }
}
