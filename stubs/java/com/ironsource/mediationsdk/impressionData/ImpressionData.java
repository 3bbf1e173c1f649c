/* Stand-in for the IronSource SDK (see README: stubs/): interstitial loads answer on the main looper; impression revenue is left unset, never invented. */
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;
    private final String instanceId;

    public ImpressionData(String adUnit, String instanceId) {
        this.adUnit = adUnit;
        this.instanceId = instanceId;
    }

    public String getAdNetwork() {
        return "ironSource";
    }

    public Double getRevenue() {
        return null;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAdUnit() {
        return adUnit;
    }
}
