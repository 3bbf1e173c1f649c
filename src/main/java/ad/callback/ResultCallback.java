/*
 * The outcome of a preload: success, or an error code and message.
 */
package ad.callback;

public interface ResultCallback {
    void onSuccess();

    void onError(int code, String message);
}
