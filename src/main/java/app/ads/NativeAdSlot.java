/*
 * A native (feed) ad: shown into a container, destroyed when it is taken away.
 */
package app.ads;

import android.view.ViewGroup;

public interface NativeAdSlot {
    void show(ViewGroup container, NativeAdCallback callback);

    void destroy();

    interface NativeAdCallback {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String message);
    }
}
