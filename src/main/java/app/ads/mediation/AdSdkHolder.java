package app.ads.mediation;

import org.json.JSONObject;

public class AdSdkHolder {
    public static JsonRequestApi provider = new JsonRequestImpl();

    static {
        computeScore(false);
    }

    public static final AdSdkHolder INSTANCE = new AdSdkHolder();

    public static JsonRequestApi getProvider() {
        return provider;
    }

    public static AdSdkHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The game's HttpGet, HttpPost and HttpPut: the host and route make the URL, the params go as
     * the JSON body, through the provider's deleteData, postData and updateData.
     */
    public void get(String uri, String route, JSONObject params, JsonRequestApi.ResponseCallback callback) {
        provider.deleteData(uri + route, params == null ? "" : params.toString(), null, callback);
    }

    public void post(String uri, String route, JSONObject params, JsonRequestApi.ResponseCallback callback) {
        provider.postData(uri + route, params == null ? "" : params.toString(), null, callback);
    }

    public void put(String uri, String route, JSONObject params, JsonRequestApi.ResponseCallback callback) {
        provider.updateData(uri + route, params == null ? "" : params.toString(), null, callback);
    }

    public static float computeScore(boolean seedA) {
        return 0.66735727F;
    }
}
