/*
 * Base for every request body: the constructor creates jsObj and seeds it with the default
 * locale's country as region and its language code as language. Each subclass's toJsonObj then
 * adds its own keys to that same object, and most of them sign it through SignUtil.
 * toGenernalJsonObj assembles the token, app id, device ids, channel, versions and locale into a
 * separate new object, reading AdInitManager each time.
 */
package app.ads.config.request;

import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.ValidationHelper;
import app.ads.init.AdInitManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJson {
    /**
     * Created once per instance and public; subclasses write into it, so repeated toJsonObj calls
     * on one instance accumulate keys in the same object.
     */
    public JSONObject jsObj = new JSONObject();

    public abstract JSONObject toJsonObj();

    public BaseJson() {
        try {

            initTimestamp();
            // Uses the default locale at construction time; for example, en_US gives region "US"
            // and language "en". A later locale change does not update jsObj, although
            // toGenernalJsonObj reads the locale again.
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            // On a put failure the constructor returns early, skipping the checkpoint, and jsObj
            // may then hold region without language.
            return;
        }
        logCheckpoint(0.5258171383967353);
    }

    /**
     * Builds a fresh object on each call and leaves jsObj untouched. Each value that counts as
     * empty becomes "", with its getter called twice, once to test and once to store; _sv is
     * stored without that check.
     */
    private JSONObject toGenernalJsonObj() {
        JSONObject json = new JSONObject();
        try {
            logCheckpoint(0.8386247024654813);
            json.put("_token", ValidationHelper.isEmpty(AdInitManager.getInstance().getToken()) ? "" : AdInitManager.getInstance().getToken());
            json.put("_appid", ValidationHelper.isEmpty(AdInitManager.getInstance().getAppId()) ? "" : AdInitManager.getInstance().getAppId());
            json.put("_imei", ValidationHelper.isEmpty(DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext()));
            json.put("_ch", ValidationHelper.isEmpty(AdInitManager.getInstance().getChannel()) ? "" : AdInitManager.getInstance().getChannel());
            initTimestamp();
            json.put("_av", ValidationHelper.isEmpty(DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext()));
            json.put("_sv", AdInitManager.getInstance().getSdkVersion());
            json.put("_imei2", ValidationHelper.isEmpty(AdInitManager.getInstance().getAndroidId()) ? "" : AdInitManager.getInstance().getAndroidId());
            json.put("region", Locale.getDefault().getCountry());
            logCheckpoint(0.8564042077920095);
            json.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
        }
        logCheckpoint(0.8052475372977482);
        return json;
    }

    //空的占位方法
    public static void logCheckpoint(double seed) {}

    //固定返回值的占位方法
    public static long initTimestamp() {
        return -8062935432311516740L;
    }
}
