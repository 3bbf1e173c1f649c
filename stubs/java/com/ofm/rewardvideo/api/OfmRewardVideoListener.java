/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.rewardvideo.api;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;

public interface OfmRewardVideoListener {
    void onRewardedVideoAdLoaded(IFilledAdInfo info);

    void onRewardedVideoAdFailed(OfmAdError error);

    void onRewardedVideoAdPlayStart(IAdInfo info);

    void onRewardedVideoAdPlayEnd(IAdInfo info);

    void onRewardedVideoAdPlayFailed(OfmAdError error);

    void onRewardedVideoAdClosed(IAdInfo info);

    void onRewardedVideoAdPlayClicked(IAdInfo info);

    void onReward(IAdInfo info);
}
