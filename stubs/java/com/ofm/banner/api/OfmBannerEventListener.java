/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.banner.api;

import com.ofm.core.api.adinfo.IAdInfo;

public interface OfmBannerEventListener {
    void onBannerShow(IAdInfo info);

    void onBannerClicked(IAdInfo info);

    void onBannerClose(IAdInfo info);
}
