/*
 * The listener types of a backend request under their HttpResponse names; they are Request's.
 */
package app.ads.net.http;

public class HttpResponse {
    public interface ResponseListener<T> extends Request.ResponseListener<T> {
    }

    public interface ErrorListener extends Request.ErrorListener {
    }
}
