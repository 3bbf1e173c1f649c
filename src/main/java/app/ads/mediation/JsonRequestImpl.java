/*
 * Implements JsonRequestApi by forwarding each call to the PandoraApi singleton and adapting its
 * success and error listeners to a single ResponseCallback. postData uses postRequest, updateData
 * uses putRequest and deleteData uses sendGet, each receiving the same url, body string and
 * header. The callback must be non-null, because both listeners call it directly.
 */
package app.ads.mediation;

import app.pandora.api.PandoraApi;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonRequestImpl implements JsonRequestApi {
    @Override
    public void postData(final String url, final String postParams, final JSONObject header, final ResponseCallback callback) {
        // On success the response JSONObject is passed on unchanged; on failure only the error's
        // getMessage() text reaches the callback.
        PandoraApi.getInstance().postRequest(url, postParams, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                        sendEmpty3(0.9255423270671316);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getMessage());
                    }
                });
        sendEmpty1(0.16156447F);
    }

    @Override
    public void updateData(String url, String postParams, JSONObject header, final ResponseCallback callback) {
        PandoraApi.getInstance().putRequest(url, postParams, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getMessage());
                    }
                });
        sendEmpty1(0.85154146F);
    }

    @Override
    public void deleteData(String url, String postParams, JSONObject header, final ResponseCallback callback) {
        // Despite the method name, this goes through sendGet, with postParams passed along
        // unchanged.
        PandoraApi.getInstance().sendGet(url, postParams, header,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                        responseEmpty("ahmpnyyfg", -6155337028824151947L);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error.getMessage());
                        sendEmpty2(0.02832532F);
                    }
                });
        booleanEmpty(0.671460001511897, false, -376436846);
    }

    // 以下方法无实际作用，仅返回固定值

    private static boolean sendEmpty3(double value) {
        return true;
    }

    private static long responseEmpty(String key, long value) {
        return 8140858027294909987L;
    }

    public static boolean booleanEmpty(double value, boolean flag, int code) {
        return false;
    }

    private static long sendEmpty2(float value) {
        return -4076504142392283096L;
    }

    public static float sendEmpty1(float value) {
        return 0.57940006F;
    }
}
