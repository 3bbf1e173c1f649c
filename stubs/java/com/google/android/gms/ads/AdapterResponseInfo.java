/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdapterResponseInfo {
    public String getAdSourceName() {
        return "AdMob Network";
    }

    public Bundle getCredentials() {
        return new Bundle();
    }
}
