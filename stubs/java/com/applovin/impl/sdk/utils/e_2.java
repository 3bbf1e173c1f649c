/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.os.Bundle;

/** The SDK's manifest meta-data holder, field c, which the app replaces by reflection. */
public class e_2 {
    private static e_2 instance;
    public Bundle c;

    public static synchronized e_2 a(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }
}
