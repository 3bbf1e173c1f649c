/*
 * Placeholder InteractiveAd for formats without an implementation. loadRewards, showInteractive,
 * showGSpace, showIcon and loadIcon each report error -1 with "Method not implemented" straight
 * away to the listener or callback they receive.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads.InteractiveAd;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;

/**
 * 未实现的广告
 * 实现InteractiveAd接口
 */
public class StubAdLoader extends AdLoader implements InteractiveAd {
    /**
     * Uses the base constructor without an ad id and passes false as the final flag.
     */
    public StubAdLoader(AdParams param, AdInfo sdkInfo, Activity activity) {
        super(param, sdkInfo, activity, false);
    }

    @Override
    public void loadRewards(NativeAdViewListener listener) {
        // The listener must be non-null. The error is delivered synchronously on the caller's
        // thread, before the method returns.
        listener.onError(-1, "Method not implemented");
    }

    @Override
    public void showInteractive(NativeAdListener listener) {
        listener.onError(-1, "Method not implemented");
        blendWeight(0.4803820850956294, -8963705285721269257L, 3990661780750895603L, "igytiwyhyy");
    }

    @Override
    public void showGSpace(NativeAdListener listener) {
        listener.onError(-1, "Method not implemented");
        baseRatio();
    }

    @Override
    public void showIcon(@NonNull ViewGroup parentView, @NonNull NativeAdListener listener) {
        listener.onError(-1, "Method not implemented");
        baseRatio();
    }

    @Override
    public void loadIcon(@NonNull LoadCallback callback) {
        callback.onError(-1, "Method not implemented");
    }

    // The helpers below return fixed values and have no side effects.
    public static double blendWeight(double value, long first, long second, String tag) {
        return 0.8953785924643745;
    }

    public static float baseRatio() {
        return 0.91851115F;
    }
}
