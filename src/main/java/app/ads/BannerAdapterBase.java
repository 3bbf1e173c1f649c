/*
 * Told when a full-screen or reward ad that the app showed for an activity has closed.
 */
package app.ads;

public interface BannerAdapterBase {
    void onFullScreenClose(String adCode, Object extra);

    void onRewardClose(String adCode, Object extra);
}
