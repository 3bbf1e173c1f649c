/*
 * A failed backend request: no connection, an HTTP error status, or an answer that is not JSON.
 */
package app.ads.net.http;

public class RequestError extends Exception {
    public final int statusCode;

    public RequestError(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
