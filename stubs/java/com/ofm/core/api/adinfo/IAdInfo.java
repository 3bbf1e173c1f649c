/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.core.api.adinfo;

public interface IAdInfo {
    String getNetworkPlacementId();

    int getMediationId();

    int getNetworkFirmId();

    String getNetworkFirmName();

    String getOfmPlacementId();

    String getOriginJsonString();

    double getRevenue();
}
