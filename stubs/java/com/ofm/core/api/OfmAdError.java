/* Stand-in for the ofm mediation SDK (see README: stubs/). Loads answer on the main looper with a plain ad; revenue 0, never invented. */
package com.ofm.core.api;

public class OfmAdError {
    private final String code;
    private final String message;

    public OfmAdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static OfmAdError noFill() {
        return new OfmAdError("4001", "No ad config for an empty placement id.");
    }

    public String getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getPlatformErrorCode() {
        return "";
    }

    public String getPlatformErrorMsg() {
        return "";
    }
}
