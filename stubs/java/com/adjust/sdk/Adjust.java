/*
 * Stand-in for the Adjust SDK (see README: stubs/): init answers with an organic attribution;
 * only test code sets the attribution to an ad network's.
 */
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Adjust {
    public static AdjustAttribution attribution;
    public static boolean resumed;

    /** The install is organic: the attribution is made once and handed to the listener. */
    public static void onCreate(final AdjustConfig config) {
        AdjustAttribution organic = new AdjustAttribution();
        organic.trackerToken = config.appToken;
        organic.trackerName = "Organic";
        organic.network = "Organic";
        organic.adid = UUID.randomUUID().toString();
        attribution = organic;
        if (config.attributionListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.attributionListener.onAttributionChanged(organic));
        }
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
