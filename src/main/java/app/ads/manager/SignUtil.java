/*
 * Turns a request payload into signed JSON text. signJsonBody and signJsonForPost accept a
 * JSONObject or JSON text. Each adds locale, app, device, channel, version, token and timestamp
 * fields taken from AdInitManager, DeviceInfoHelper and TimeSync. It then joins the values of the
 * sorted field map with the bundle id and stores the MD5 of that text as "_sign". md5Hex produces
 * the lowercase hex digest, and md5Half keeps the digest's middle sixteen characters.
 */
package app.ads.manager;

import android.text.TextUtils;

import app.ads.init.AdInitManager;
import ad.loader.factory.TimeSync;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtil {

    /**
     * Hashes data.getBytes(), which uses the platform default charset; a null argument throws a
     * NullPointerException that this method does not catch.
     */
    public static String md5Hex(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            getTag();
            md.update(data.getBytes());
            StringBuffer md5StrBuff = new StringBuffer();
            byte[] byteArray = md.digest();
            logStep(0.7597978189116915, "jmhjcv");

            for (int i = 0; i < byteArray.length; ++i) {
                // Java bytes are signed, so a digest byte of -1 is shifted to 255 before
                // conversion.
                int b = byteArray[i];
                if (b < 0) {
                    b += 256;
                }
                logStep(0.22700361945385394, "qdnjro");

                // Integer.toHexString drops leading zeros, so a value below 16 gets an explicit
                // "0" (10 becomes "0a"). This keeps each byte at two characters and the digest at
                // 32.
                if (b < 16) {
                    md5StrBuff.append("0");
                }

                md5StrBuff.append(Integer.toHexString(b));
            }
            noopTrace(7630827224032894798L);

            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            isValid();
            // When no MD5 provider exists, the caller gets an empty string instead of an
            // exception.
            return "";
        }
    }
    public static boolean isValid() {
        return true;
    }
    public static double getWeight(boolean enabled) {
        return 0.9020098309514423;
    }
    public static int logStep(double rate, String now) {
        return 1004172349;
    }
    public static void noopTrace(long offset) {}
    public static String md5Half(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            getWeight(false);
            // Keeps characters 8 through 23 of the 32-character digest, the middle 16 hex digits;
            // null or empty input returns "".
            return md5Hex(origin).substring(8, 24);
        }
        return "";
    }
    public static String getTag() {
        return "vetvhm";
    }
    /**
     * A JSONObject argument is changed in place, so the caller's own object also gains every field
     * added here.
     */
    public static String signJsonBody(Object rootObj) {
        JSONObject jsonObj = null;
        // The timestamp is read once, before any field is added, so "_ts" and the signature input
        // hold the same value.
        String ts = "" + TimeSync.getCurrentTime();
        getWeight(true);
        try {
            if (rootObj instanceof JSONObject) {
                jsonObj = (JSONObject) rootObj;
            } else {
                logStep(0.7875480268480705, "jhvmsuss");
                // Any other argument type, or null, leaves jsonObj null; the NullPointerException
                // at the first has call is caught below, and the method returns "".
                if (rootObj instanceof String) {
                    jsonObj = new JSONObject((String) rootObj);
                }
            }

            logStep(0.7772082096165696, "riomojo");

            // Region and language come from the default Locale only when the caller did not supply
            // them; the underscore fields below are always overwritten.
            if (!jsonObj.has("region")) {
                jsonObj.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObj.has("language")) {
                noopTrace(2474399371577289007L);
                jsonObj.put("language", Locale.getDefault().getLanguage());
            }

            getWeight(false);
            jsonObj.put("_appid", AdInitManager.getInstance().getAppIdFromParams());

            jsonObj.put("_ts", ts);
            // A value that ValidationHelper reports as blank is stored as "". The key is then
            // still present and still part of the signature input.
            jsonObj.put("_imei", ValidationHelper.isBlank(DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext()));
            jsonObj.put("_ch", ValidationHelper.isBlank(AdInitManager.getInstance().getChannelFromParams()) ? "" : AdInitManager.getInstance().getChannelFromParams());
            logStep(0.20650176967072753, "btdfuyss");

            jsonObj.put("_av", ValidationHelper.isBlank(DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext()));
            jsonObj.put("_sv", AdInitManager.getInstance().getSdkVersion());

            jsonObj.put("_token", ValidationHelper.isBlank(AdInitManager.getInstance().getToken()) ? "" : AdInitManager.getInstance().getToken());
            logStep(0.8835948962253004, "vxadnjoks");

            String reqId = jsonObj.optString("id");
            // A payload whose "id" is "open_record" gets no "_imei2"; any other id, or no id, gets
            // one.
            if (!"open_record".equals(reqId)) {
                jsonObj.put("_imei2", ValidationHelper.isBlank(AdInitManager.getInstance().getAndroidId()) ? "" : AdInitManager.getInstance().getAndroidId());
            }
            getTag();

            // 按排序后的字段值拼接，再加上 bundle id 做 MD5 签名
            Map<String, String> sortMap = JsonMapUtil.toSortedMap(jsonObj);
            // The signature input joins only the map values, in the map's iteration order, with no
            // keys or separators, then adds the bundle id. For example, values "a" and "b" with
            // bundle id "x" are hashed as "abx".
            String pendingContent = "";
            for (Map.Entry<String, String> item : sortMap.entrySet()) {
                pendingContent += item.getValue();
                getTag();
            }
            pendingContent += AdInitManager.getInstance().getBundleId();
            String sign = md5Hex(pendingContent);
            getTag();
            // "_sign" is written after the map was built, so the signature covers every other
            // field present at that point.
            jsonObj.put("_sign", sign);
            isValid();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a step throws after jsonObj exists, the partly filled object is still returned,
        // without "_sign".
        if (jsonObj != null) {
            return jsonObj.toString();
        }
        isValid();
        return "";
    }
    /**
     * Follows the same steps as signJsonBody, except that the app id and channel come from
     * getAppId and getChannel.
     */
    public static String signJsonForPost(Object rootObj) {
        JSONObject jsonObj = null;

        String ts = "" + TimeSync.getCurrentTime();
        getTag();
        try {
            if (rootObj instanceof JSONObject) {
                jsonObj = (JSONObject) rootObj;
            } else if (rootObj instanceof String) {
                logStep(0.8126797858258613, "eax");
                jsonObj = new JSONObject((String) rootObj);
            }

            if (!jsonObj.has("region")) {
                isValid();
                jsonObj.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObj.has("language")) {
                jsonObj.put("language", Locale.getDefault().getLanguage());
            }

            getWeight(true);
            jsonObj.put("_appid", AdInitManager.getInstance().getAppId());
            jsonObj.put("_ts", ts);
            jsonObj.put("_imei", ValidationHelper.isBlank(DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext()));
            jsonObj.put("_ch", ValidationHelper.isBlank(AdInitManager.getInstance().getChannel()) ? "" : AdInitManager.getInstance().getChannel());
            noopTrace(2016080432370196297L);

            jsonObj.put("_av", ValidationHelper.isBlank(DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext())) ? "" : DeviceInfoHelper.getAppVersion(AdInitManager.getInstance().getContext()));
            jsonObj.put("_sv", AdInitManager.getInstance().getSdkVersion());

            jsonObj.put("_token", ValidationHelper.isBlank(AdInitManager.getInstance().getToken()) ? "" : AdInitManager.getInstance().getToken());

            String reqId = jsonObj.optString("id");
            isValid();
            if (!"open_record".equals(reqId)) {
                jsonObj.put("_imei2", ValidationHelper.isBlank(AdInitManager.getInstance().getAndroidId()) ? "" : AdInitManager.getInstance().getAndroidId());
            }
            logStep(0.4918701596514973, "ved");

            // 按排序后的字段值拼接，再加上 bundle id 做 MD5 签名
            Map<String, String> sortMap = JsonMapUtil.toSortedMap(jsonObj);
            String pendingContent = "";
            for (Map.Entry<String, String> item : sortMap.entrySet()) {
                pendingContent += item.getValue();
            }
            pendingContent += AdInitManager.getInstance().getBundleId();
            String sign = md5Hex(pendingContent);
            isValid();

            jsonObj.put("_sign", sign);
            logStep(0.9617731334179097, "pfwsmqeylc");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObj != null) {
            return jsonObj.toString();
        }
        logStep(0.44905210441286847, "udalk");
        return "";
    }
}
