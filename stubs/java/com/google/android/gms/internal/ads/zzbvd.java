/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's internal app-id setter; it keeps the id it is given. */
public class zzbvd {
    private static final zzbvd INSTANCE = new zzbvd();
    public String appId;

    public static zzbvd zza() {
        return INSTANCE;
    }

    public void zzb(Context context, String appId) {
        this.appId = appId;
    }
}
