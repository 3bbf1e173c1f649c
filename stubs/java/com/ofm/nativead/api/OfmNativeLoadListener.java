/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IFilledAdInfo;

public interface OfmNativeLoadListener {
    void onNativeLoaded(OfmNativeAd ad, IFilledAdInfo info);

    void onNativeFailed(OfmAdError error);
}
