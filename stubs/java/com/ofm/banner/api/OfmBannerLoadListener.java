/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.banner.api;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IFilledAdInfo;

public interface OfmBannerLoadListener {
    void onBannerLoaded(IFilledAdInfo info);

    void onBannerFailed(OfmAdError error);
}
