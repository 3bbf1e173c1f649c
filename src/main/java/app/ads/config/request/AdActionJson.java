/*
 * Describes one ad action report: callers fill the fields through setters, then toJsonObj copies
 * them into the JSON object inherited from BaseJson, which already holds region and language, and
 * signs it. String fields that count as empty go out as "", so their keys are always present;
 * paramValue is the only one that is URL-encoded. The click count is written unconditionally, the
 * load time only within a range, and a preset sensor block from SensorsAnalytics is attached.
 * jsObj is shared across calls, so calling toJsonObj twice rewrites the same keys and signs the
 * object again.
 */
package app.ads.config.request;

import app.ads.mediation.SensorsAnalytics;
import app.ads.manager.SignUtil;
import app.ads.manager.ValidationHelper;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionJson extends BaseJson {
    private String codeId;         //广告源Id
    private String actionId;       //操作id
    private String taskId;         //任务id
    private String className;      //所在类名
    private String methodName;     //操作方法名
    private String paramValue;     //上报参数值，字符串
    private String returnValue;    //返回值，字符串

    private String code;           //状态码
    private String adTrackerId;
    private String platform;       //平台
    private String extValue;       //扩展值

    private String biddingEcpm;           //竞价ecpm
    private String eeop;
    private String eeopCodeId;

    /**
     * Defaults to 0, so a report whose count was never set sends adClickTimes as 0.
     */
    private  int adClickTimes;     //广告点击次数
    /**
     * Defaults to 0, which passes the range check in toJsonObj, so adLoadingTime 0 is sent when
     * the load time was never set.
     */
    private  int loadSecond;       //广告加载耗时

    public String getActionId() {
        return actionId;
    }

    public String getEeopCodeId() {
        return eeopCodeId;
    }

    public int getAdClickTimes() {
        return adClickTimes;
    }

    public void setAdClickTimes(int adClickTimes) {
        this.adClickTimes = adClickTimes;
        isDebug(false);
    }

    public String getAdTrackerId() {
        return adTrackerId;
    }

    public void setAdTrackerId(String adTrackerId) {
        this.adTrackerId = adTrackerId;
        markDebug();
    }

    public String getBiddingEcpm() {
        return biddingEcpm;
    }

    public void setBiddingEcpm(String biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
        isDebug(true);
    }

    public void setEeop(String eeop) {
        this.eeop = eeop;
        isDebug(0.471613F, "rmgl", "ogak");
    }

    public void setEeopCodeId(String eeopCodeId) {
        this.eeopCodeId = eeopCodeId;
        isDebug(0.22936445F, "shqyck", "bkgk");
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        isDebug(0.8614871843644558, false);

    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        isDebug(0.9124816855021861, false);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
        isDebug(true);
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        isDebug(0.9653721F,"eemp","urhtetqi");
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        isDebug(0.595513727008769, false);

    }

    public String getCode() {
        return code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        isDebug(true);
    }

    public void setCode(String code) {
        this.code = code;
        isDebug(true);
    }

    public String getExtValue() {
        return extValue;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        isDebug(false);
    }

    public String getEeop() {
        return eeop;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;

    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        isDebug(false);
    }

    public AdActionJson() {

    }

    @Override
    public JSONObject toJsonObj() {
        try {

            // Each field is checked with ValidationHelper.isEmpty and replaced with "" when it
            // counts as empty, so the key is always written with a string value. Passing a null
            // straight to JSONObject.put would remove the key instead.
            jsObj.put("codeId", ValidationHelper.isEmpty(codeId) ? "" : codeId);   //广告源Id
            markDebug();
            jsObj.put("actionId", ValidationHelper.isEmpty(actionId) ? "" : actionId);       //操作id
            jsObj.put("taskId", ValidationHelper.isEmpty(taskId) ? "" : taskId);         //任务id
            jsObj.put("className", ValidationHelper.isEmpty(className) ? "" : className);      //所在类名
            jsObj.put("methodName", ValidationHelper.isEmpty(methodName) ? "" : methodName);     //操作方法名
            // paramValue is URL-encoded as UTF-8; for example, "a b&c" becomes "a+b%26c". An
            // encoding failure is not a JSONException, so it lands in the generic Exception catch
            // and the keys after this one are not written.
            jsObj.put("paramValue", ValidationHelper.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));     //上报参数值，字符串
            jsObj.put("returnValue", ValidationHelper.isEmpty(returnValue) ? "" : returnValue);    //返回值，字符串
            jsObj.put("code", ValidationHelper.isEmpty(code) ? "" : code);           //状态码
            isDebug(0.6721889110746648, false);
            jsObj.put("platform", ValidationHelper.isEmpty(platform) ? "" : platform);       //平台
            jsObj.put("extValue", ValidationHelper.isEmpty(extValue) ? "" : extValue);       //扩展值
            // The biddingEcpm field is sent under the key "ecpm".
            jsObj.put("ecpm", ValidationHelper.isEmpty(biddingEcpm) ? "" : biddingEcpm);               //竞价ecpm
            jsObj.put("eeop", ValidationHelper.isEmpty(eeop) ? "" : eeop);
            jsObj.put("eeopCodeId", ValidationHelper.isEmpty(eeopCodeId) ? "" : eeopCodeId);

            jsObj.put("adTrackerId", ValidationHelper.isEmpty(adTrackerId) ? "" : adTrackerId);
            isDebug(0.8072232F, "ptohoj", "vtyaifmk");
            // Written as a number without any check, so a negative count passes through unchanged.
            jsObj.put("adClickTimes",adClickTimes);

           // Only load times from 0 to 999 inclusive are sent. For example, 1200 or -1 leaves
           // adLoadingTime out entirely, while 0 is sent.
           if (loadSecond>=0&&loadSecond<1000){
               jsObj.put("adLoadingTime",loadSecond);
           }
            isDebug(true);
            // Passes null rather than any event data of its own; SensorEventJson passes the data
            // it was given instead.
            jsObj.put("sensorData", SensorsAnalytics.buildPresetJson(null));

            isDebug(0.3041442998369107, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because signing sits in finally, the object is signed even if a put threw, covering
            // only the keys written up to that point.
            SignUtil.signJsonForPost(jsObj);
        }
        isDebug(0.88628674F, "ccwgpsbfxb", "qjhaqbsl");
        return jsObj;
    }

    //以下为固定返回值的占位方法
    public static String isDebug(double pageFactor, boolean empty) {
        return "lcbg";
    }

    public static String isDebug(float pageFactor, String head, String tail) {
        return "ctw";
    }

    public static void markDebug() {}

    public static double isDebug(boolean empty) {
        return 0.47170491916502355;
    }
}
