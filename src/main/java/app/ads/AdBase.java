/*
 * A banner ad: shown into a container, destroyed when it is taken away.
 */
package app.ads;

import android.view.ViewGroup;

public interface AdBase {
    void show(ViewGroup container, BannerCallback callback);

    void destroy();

    interface BannerCallback {
        void onAdShow();

        void onAdClicked();

        void onDislikeClose();

        void onError(int code, String message);
    }
}
