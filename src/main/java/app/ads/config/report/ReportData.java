/*
 * One ad event report (an AdEventReporter callback) as the backend receives it.
 */
package app.ads.config.report;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * toJson serialises the fields through Gson reflection, so each field name is the JSON key the
 * backend receives; renaming or retyping a field changes the report.
 */
public class ReportData {
    private String codeId;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    private String biddingEcpm;
    private String eeop;
    private String eeopCodeId;
    /**
     * An int, so unlike the String fields it is always present in the JSON, as 0 when never set.
     */
    private int loadSecond;
    private String adTrackerId;
    /**
     * Like loadSecond, always serialised, 0 when unset.
     */
    private int adClickTimes;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setBiddingEcpm(String biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }

    public void setEeop(String eeop) {
        this.eeop = eeop;
    }

    public void setEeopCodeId(String eeopCodeId) {
        this.eeopCodeId = eeopCodeId;
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
    }

    public void setAdTrackerId(String adTrackerId) {
        this.adTrackerId = adTrackerId;
    }

    public void setAdClickTimes(int adClickTimes) {
        this.adClickTimes = adClickTimes;
    }

    /**
     * Gson leaves out String fields that are still null, so only the fields that were set appear
     * in the report; the ints always appear.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            // Falls back to an empty object, so the report is still sent, just with no fields.
            return new JSONObject();
        }
    }
}
