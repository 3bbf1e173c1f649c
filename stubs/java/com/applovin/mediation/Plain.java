/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/** The plain ad and error objects that the stand-in answers with. */
public final class Plain {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static boolean isValidUnit(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            public String getAdUnitId() {
                return adUnitId;
            }

            public String getNetworkName() {
                return "AppLovin";
            }

            public String getNetworkPlacement() {
                return adUnitId;
            }

            public double getRevenue() {
                return 0;
            }
        };
    }

    public static MaxError noFill() {
        return new MaxError() {
            public int getCode() {
                return 204;
            }

            public String getMessage() {
                return "No ad config for an empty ad unit id.";
            }

            public int getMediatedNetworkErrorCode() {
                return 0;
            }

            public String getMediatedNetworkErrorMessage() {
                return "";
            }
        };
    }
}
