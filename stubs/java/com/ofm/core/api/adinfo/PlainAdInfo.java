/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.core.api.adinfo;

/** The ad info the stand-in answers with: the placement, no revenue. */
public class PlainAdInfo implements IFilledAdInfo {
    private final String placementId;

    public PlainAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /** Mediation 1: the ofm (TopOn) network itself. */
    public int getMediationId() {
        return 1;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkFirmName() {
        return "ofm";
    }

    public String getOfmPlacementId() {
        return placementId;
    }

    public String getOriginJsonString() {
        return "{\"placement\":\"" + placementId + "\"}";
    }

    public double getRevenue() {
        return 0;
    }
}
