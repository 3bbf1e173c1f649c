/* Stand-in for AppLovin MAX (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
