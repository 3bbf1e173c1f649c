/*
 * The game's own HTTP calls (HttpPost, HttpPut, HttpGet) and the analytics event upload, sent
 * through ApiClient to the given URL (a path is relative to the backend).
 */
package app.pandora.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.api.ApiClient;
import app.ads.config.request.SensorEventJson;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PandoraApi {
    private static final PandoraApi INSTANCE = new PandoraApi();

    public static PandoraApi getInstance() {
        return INSTANCE;
    }

    /**
     * The three public request methods differ only in the HTTP verb they pass on; each body string
     * goes through the same parsing in send.
     */
    public void postRequest(String url, String body, JSONObject header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("POST", url, body, header, listener, errorListener);
    }

    public void putRequest(String url, String body, JSONObject header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("PUT", url, body, header, listener, errorListener);
    }

    public void sendGet(String url, String body, JSONObject header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("GET", url, body, header, listener, errorListener);
    }

    public void trackSensorsData(SensorEventJson event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The event is posted to the sensors path as the JSON object toJsonObj builds, with no
        // header, so it skips the string parsing that send does.
        deliver("POST", "sensors", event.toJsonObj(), null, listener, errorListener);
    }

    private void send(String method, String url, String body, JSONObject header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Object json;
        try {
            // A null or empty body sends no JSON at all. A body must parse as a JSON object; an
            // array or other text throws here.
            json = body == null || body.isEmpty() ? null : new JSONObject(body);
        } catch (JSONException e) {
            // A body that does not parse is reported as a VolleyError and nothing is sent; with no
            // error listener the failure goes unreported.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("body is not JSON: " + e.getMessage()));
            }
            return;
        }
        deliver(method, url, json, header, listener, errorListener);
    }

    private void deliver(String method, String url, Object json, JSONObject header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A successful answer reaches the caller unchanged. Null listeners are tolerated on both
        // paths.
        ApiClient.getInstance().send(method, url, json, header,
                response -> {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        // The ApiClient error is rewrapped as a VolleyError holding only its
                        // message, so any other detail of that error does not reach the caller.
                        errorListener.onErrorResponse(new VolleyError(error.getMessage()));
                    }
                });
    }
}
