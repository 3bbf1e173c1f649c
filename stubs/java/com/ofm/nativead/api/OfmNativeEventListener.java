/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.nativead.api;

import com.ofm.core.api.adinfo.IAdInfo;

public interface OfmNativeEventListener {
    void onAdImpressed(IAdInfo info);

    void onAdClicked(IAdInfo info);

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoProgress(int progress);
}
