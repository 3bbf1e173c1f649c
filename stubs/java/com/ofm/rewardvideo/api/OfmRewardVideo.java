/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ofm.rewardvideo.api;

public class OfmRewardVideo {
}
