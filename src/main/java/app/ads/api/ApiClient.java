/*
 * The app's backend client. The base URL is the manifest's BASE_URL_KEY setting, Base64 of the URL.
 * Each request is a JSON POST (HttpURLConnection on a worker thread); the answer or the error is
 * delivered on the main looper.
 */
package app.ads.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.config.report.ReportData;
import app.ads.config.request.BaseJson;
import app.ads.net.http.Request;
import app.ads.net.http.RequestError;

/**
 * One shared instance sends every request; callers must set the base URL before sending any
 * relative path, or the path is used alone as the URL.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    /**
     * Shared by all requests and grows threads on demand, so several requests run at once and
     * their answers can arrive in any order.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until setBaseUrl runs, so relative paths resolve against nothing.
     */
    private String baseUrl = "";

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String encodedUrl) {
        // Decodes the Base64 text as UTF-8 and trims surrounding whitespace; null clears the URL
        // to "". Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException
        // to the caller.
        baseUrl = encodedUrl == null ? "" : new String(Base64.decode(encodedUrl, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Fetches the ad config for this device.
     */
    public void postPayload(BaseJson payload, Request.ResponseListener<JSONObject> listener, Request.ErrorListener errorListener) {
        send("POST", "config", payload.toJsonObj(), null, listener, errorListener);
    }

    /**
     * Asks whether the install's attribution turns ads on (the turn answer).
     */
    public void checkAdjustMatch(Request.ResponseListener<JSONObject> listener, Request.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // Any failure while filling the body is swallowed, so the request still goes out with
        // whatever fields were added before it.
        try {
            body.put("_appid", app.ads.init.AdInitManager.getInstance().getAppId());
            body.put("adJustData", app.ads.mediation.AdjustTracker.attributionToJson().toString());
        } catch (Exception ignored) {
        }
        send("POST", "turn", body, null, listener, errorListener);
    }

    public void postRequest(String baseUrlOverride, String path, JSONObject body, Request.ResponseListener<JSONObject> listener, Request.ErrorListener errorListener) {
        send("POST", (baseUrlOverride == null ? "" : baseUrlOverride) + path, body, null, listener, errorListener);
    }

    public void reportEvent(ReportData data, Request.ResponseListener<JSONObject> listener, Request.ErrorListener errorListener) {
        send("POST", "report", data.toJson(), null, listener, errorListener);
    }

    /**
     * Sends one request: a path is taken relative to the base URL, a full URL as it is. A body of
     * null sends none; header entries become request headers.
     */
    public void send(final String method, final String path, final Object body, final JSONObject header,
                     final Request.ResponseListener<JSONObject> listener, final Request.ErrorListener errorListener) {
        // The network call runs on a worker thread; both outcomes are posted to the main looper,
        // so listeners always run on the main thread.
        WORKER.execute(() -> {
            try {
                // execute turns every Exception into a RequestError, so this catch covers both
                // HTTP and I/O failures.
                final JSONObject answer = execute(method, path, body, header);
                mainHandler.post(() -> {
                    // Either listener may be null; the answer or error is then dropped.
                    if (listener != null) {
                        listener.onResponse(answer);
                    }
                });
            } catch (final RequestError error) {
                mainHandler.post(() -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                });
            }
        });
    }

    /**
     * Blocks until the answer is read, so it must only run off the main thread, as send arranges.
     */
    private JSONObject execute(String method, String path, Object body, JSONObject header) throws RequestError {
        HttpURLConnection connection = null;
        try {
            String url = path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading may each take up to 10 seconds before a timeout becomes an
            // error.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (header != null) {
                // Each header key becomes a request header whose value is the entry read as a
                // string with optString.
                for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    connection.setRequestProperty(key, header.optString(key));
                }
            }
            // A GET never writes a body, even when one is given; any other body is sent as its
            // toString in UTF-8, which for a JSONObject is its JSON text.
            if (body != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 fails with that status as the code: a 404 gives
            // RequestError(404, "HTTP 404").
            if (status < 200 || status >= 300) {
                throw new RequestError(status, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; the bytes are collected
                // before decoding so multi-byte characters split across buffers are not broken.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // The body must be one JSON object: an empty body or a JSON array throws
                // JSONException, which becomes RequestError code -1 below.
                return new JSONObject(bytes.toString("UTF-8"));
            }
        } catch (RequestError e) {
            // Rethrown as it is so an HTTP status error keeps its status code instead of being
            // rewrapped as -1.
            throw e;
        } catch (Exception e) {
            // Every other failure (bad URL, timeout, unparsable JSON) becomes code -1; a null
            // exception message turns into the text "null".
            throw new RequestError(-1, String.valueOf(e.getMessage()));
        } finally {
            // Disconnects on success and on every failure path alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
