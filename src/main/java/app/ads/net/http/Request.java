/*
 * The listener types of a backend request: the parsed answer, or a RequestError.
 */
package app.ads.net.http;

public class Request {
    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
