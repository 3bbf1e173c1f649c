/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.core.api;

public interface OfmSDKInitListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
