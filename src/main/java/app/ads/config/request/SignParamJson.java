/*
 * Produces the shared signed parameters as a URL query string. toJsonObj signs the inherited JSON
 * object, which starts with only region and language, and toParamString reads the signed keys back
 * out by name and joins them in a fixed order. Only _token is URL-encoded; the other values are
 * inserted as read, and any missing key becomes "" through optString.
 */
package app.ads.config.request;

import app.ads.manager.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SignParamJson extends BaseJson {

    public SignParamJson() { }

    @Override
    public JSONObject toJsonObj() {
        SignUtil.signJsonForPost(jsObj);
        traceStep(false, 0.12604159F, false);
        return jsObj;
    }

    public String toParamString(){
        JSONObject jsonObject = toJsonObj();
        traceEvent("pemgjamdff");
        String token2="";
        try {
            // If encoding fails, the exception is swallowed and the token stays "", so the query
            // string is still built with an empty _token.
            token2 = URLEncoder.encode(jsonObject.optString("_token"), "utf-8");
            traceStep(true, 0.30147916F, true);
        } catch (UnsupportedEncodingException e) {
        }
        String ts=jsonObject.optString("_ts");
        String sign=jsonObject.optString("_sign");
        String appId=jsonObject.optString("_appid");
        traceStep(true, 0.23791468F, true);
        String ch=jsonObject.optString("_ch");
        String av=jsonObject.optString("_av");
        String sv=jsonObject.optString("_sv");
        String imei=jsonObject.optString("_imei");
        String imei2=jsonObject.optString("_imei2");
        traceEvent("rqfw");
        // Keys appear in this fixed order; a key absent from the signed object yields an empty
        // value, for example "_ch=" followed directly by "&_av=".
        return "_ts="+ts+"&_sign="+sign+"&_appid="+appId+"&_ch="+ch+"&_av="+av+"&_sv="+sv+"&_token="+token2+"&_imei="+imei+"&_imei2="+imei2+"&region="+jsonObject.optString("region")+"&language="+jsonObject.optString("language");


    }

    //以下为固定返回值的占位方法
    public static long traceEvent(String label) {
        return 3611793069077777654L;
    }

    public static long traceStep(boolean firstPlain, float cipherWeight, boolean flag) {
        return -1249079541527259824L;
    }
}
