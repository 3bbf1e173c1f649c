/* Stand-in for Sensors Analytics (see README: stubs/): its SDK is served only as an AAR and uploads to its own remote server, so this one keeps and logs the tracked events instead. */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
