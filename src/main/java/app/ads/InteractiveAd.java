/*
 * An interactive ad (icon, interactive page, GSpace, rewards): loadIcon loads it, showIcon shows
 * it in a container, showInteractive and showGSpace open its pages, loadRewards fetches earned
 * rewards.
 */
package app.ads;

import android.view.ViewGroup;

public interface InteractiveAd {
    void loadIcon(LoadCallback callback);

    void showIcon(ViewGroup container, NativeAdListener listener);

    void showInteractive(NativeAdListener listener);

    void showGSpace(NativeAdListener listener);

    void loadRewards(NativeAdViewListener listener);

    interface LoadCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    interface NativeAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onError(int code, String message);
    }

    interface NativeAdViewListener {
        void onNotifySuccess(int reward);

        void onError(int code, String message);
    }
}
