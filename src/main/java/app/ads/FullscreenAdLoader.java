/*
 * A full-screen (interstitial) ad: loadAd loads and shows it; loadAndShow also says whether the
 * cache is used and whether a loading view is shown.
 */
package app.ads;

public interface FullscreenAdLoader {
    void loadAd(FullScreenAdCallback callback);

    void loadAndShow(FullScreenAdCallback callback, boolean cache, boolean showLoading);

    interface FullScreenAdCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose(String reason);

        void onError(int code, String message);
    }
}
