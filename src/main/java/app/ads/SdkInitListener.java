/*
 * Told once when the ad SDK's init has finished: success, or failure with a message.
 */
package app.ads;

public interface SdkInitListener {
    void onQfqInitSucceed();

    void onQfqInitFailed(String msg);
}
