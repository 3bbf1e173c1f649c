/*
 * Builds the extended device report by adding to the BaseJson object the hardware and screen
 * details, Android ID, two stored turn counters and the advertising id. It also adds attribution
 * data from AdjustTracker, an optional template group id from MMKV, VPN, proxy and ot flags, an
 * optional referrer JSON and preset sensor data. Only JSONException is caught, so any other
 * runtime exception propagates to the caller. Before that happens, the finally block signs the
 * object with signJsonBody, a different signing call from the one the other request types use.
 */
package app.ads.config.request;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import app.ads.mediation.SensorsAnalytics;
import app.ads.mediation.AdjustTracker;
import app.ads.manager.SignUtil;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.PermissionHelper;
import app.ads.manager.DisplayUtils;
import app.ads.manager.ProxyDetector;
import app.ads.manager.PrefsStore;
import app.ads.init.AdInitManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraDeviceJson extends BaseJson {
    public ExtraDeviceJson() {
    }

    @Override
    public JSONObject toJsonObj() {
        //设备信息
        try {
            jsObj.put("mac", DeviceInfoHelper.getMacAddress(AdInitManager.getInstance().getContext()));
            traceFlag();
            jsObj.put("os_version", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdInitManager.getInstance().getContext().getPackageName());
            // Screen sizes are stored as numbers here, unlike DeviceInfoJson, which sends them as
            // strings.
            jsObj.put("screen_height", DisplayUtils.getScreenHeight(AdInitManager.getInstance().getContext()));
            jsObj.put("screen_width", DisplayUtils.getScreenWidth(AdInitManager.getInstance().getContext()));
            refreshTimestamp();
            jsObj.put("manufacturer", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            jsObj.put("androidId", DeviceInfoHelper.getAndroidId(AdInitManager.getInstance().getContext()));
            jsObj.put("turn", PrefsStore.getPrefInt(AdInitManager.getInstance().getContext(), "qfq_turn", 0));
            traceFlag();
            jsObj.put("adTurn", PrefsStore.getPrefInt(AdInitManager.getInstance().getContext(), "qfq_ad_turn", 0));
            jsObj.put("gaid", AdInitManager.getInstance().getGaid());
            // A constant 1 that does not depend on any state.
            jsObj.put("isAdJust", 1);
            traceFlag();
            // The attribution JSON is sent in its string form, so it arrives as JSON text inside a
            // string value rather than as a nested object.
            jsObj.put("adJustData", AdjustTracker.attributionToJson().toString());
            // The -1 default marks an absent key. The value is only sent when it is greater than
            // 0, so 0 and negative values are left out as well.
            int templateAppGroupId = MMKV.defaultMMKV().decodeInt("QFQ_TEMPLATE_GROUP_ID", -1);
            if(templateAppGroupId>0){
                traceFlag();
                jsObj.put("templateAppGroupId",templateAppGroupId);
            }
            // These boolean checks are sent as 1 for true and 0 for false.
            jsObj.put("tm", ProxyDetector.isVpnActive() ? 1 : 0);
            traceFlag();
            jsObj.put("ly", ProxyDetector.isProxyEnabled(AdInitManager.getInstance().getContext()) ? 1 : 0);
            jsObj.put("ot", PermissionHelper.isOtEnabled() ? 1 : 0);
            // getAdJson is called twice, once to test for null and once to store its string form;
            // the googleRefer key is omitted when it returns null.
            if(AdInitManager.getInstance().getAdJson()!=null){
                refreshTimestamp();
                jsObj.put("googleRefer",AdInitManager.getInstance().getAdJson().toString());
            }
            jsObj.put("sensorData", SensorsAnalytics.buildPresetJson(null));
        } catch (JSONException e) {
            e.printStackTrace();
            traceFlag();
        } finally {
            // Runs even when a put throws, so a partly filled object is still signed.
            SignUtil.signJsonBody(jsObj);
        }
        return jsObj;
    }

    //以下为固定返回值的占位方法
    public static long placeholderLong(float complexity, String path, int id) {
        return -3471138462358420208L;
    }

    public static boolean traceFlag() {
        return false;
    }

    public static long refreshTimestamp() {
        return -2353923920115823433L;
    }
}
