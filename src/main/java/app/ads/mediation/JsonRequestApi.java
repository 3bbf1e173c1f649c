/*
 * Contract for the JSON requests used in this package: three calls that take a URL, a body string
 * and a header JSON, each answering through ResponseCallback with either the response object or an
 * error message.
 */
package app.ads.mediation;

import org.json.JSONObject;

public interface JsonRequestApi {
    void postData(final String rootHost, final String postParams, final JSONObject header, final ResponseCallback callback);

    void updateData(final String rootHost, final String postParams, final JSONObject header, final ResponseCallback callback);

    void deleteData(final String rootHost, final String postParams, final JSONObject header, final ResponseCallback callback);

    interface ResponseCallback {
        void onSuccess(final JSONObject json);
        void onError(String message);
    }
}
