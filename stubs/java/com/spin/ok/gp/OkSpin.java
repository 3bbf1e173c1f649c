/* Stand-in for the OkSpin SDK (see README: stubs/): init, icon, interactive and GSpace pages answer through its SpinListener; no rewards of its own. */
package com.spin.ok.gp;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.spin.ok.gp.model.GSpaceReward;
import com.spin.ok.gp.utils.Error;

import java.util.List;

/**
 * Every answer is posted to the main looper, so listener calls come after the calling method
 * returns. initSDK counts any non-empty key as initialized, and icon loading and both ready checks
 * only read that flag, for any placement.
 */
public class OkSpin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SpinListener listener;
    private static boolean initialized;
    public static boolean debug;

    public interface SpinListener {
        void onInitSuccess();

        void onInitFailed(Error error);

        void onIconReady(String placementId);

        void onIconLoadFailed(String placementId, Error error);

        void onIconShowFailed(String placementId, Error error);

        void onIconClick(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveOpenFailed(String placementId, Error error);

        void onInteractiveClose(String placementId);

        void onOfferWallOpen(String placementId);

        void onOfferWallOpenFailed(String placementId, Error error);

        void onOfferWallClose(String placementId);

        void onGSpaceOpen(String placementId);

        void onGSpaceOpenFailed(String placementId, Error error);

        void onGSpaceClose(String placementId);

        void onUserInteraction(String placementId, String message);
    }

    public interface QueryGSpaceRewardsCallback {
        void onGetGSRewards(GSpaceReward reward);

        void onGetGSRewardsError(Error error);
    }

    public interface GSPubTaskPayoutCallback {
        void onGSPubTaskPayoutSuccess();

        void onGSPubTaskPayoutError(Error error);
    }

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static void debug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void initSDK(String appKey) {
        MAIN.post(() -> {
            initialized = appKey != null && !appKey.isEmpty();
            if (listener == null) return;
            if (initialized) {
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(new Error(1, "empty app key"));
            }
        });
    }

    public static void loadIcon(String placementId) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (initialized) {
                listener.onIconReady(placementId);
            } else {
                listener.onIconLoadFailed(placementId, new Error(2, "not initialised"));
            }
        });
    }

    public static View showIcon(String placementId) {
        if (!initialized) {
            return null;
        }
        View icon = new View(currentApplication());
        icon.setBackgroundColor(Color.rgb(255, 193, 7));
        icon.setOnClickListener(v -> {
            if (listener != null) listener.onIconClick(placementId);
        });
        return icon;
    }

    /** The SDK keeps the app's context from the process, as initSDK takes none. */
    private static android.content.Context currentApplication() {
        try {
            return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isInteractiveReady(String placementId) {
        return initialized;
    }

    public static boolean isGSpaceReady(String placementId) {
        return initialized;
    }

    /**
     * Open and close are sent back to back with no page shown, where the real SDK reports close
     * only once the user leaves the page.
     */
    public static void openInteractive(String placementId) {
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onInteractiveOpen(placementId);
            listener.onInteractiveClose(placementId);
        });
    }

    public static void openGSpace(String placementId) {
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onGSpaceOpen(placementId);
            listener.onGSpaceClose(placementId);
        });
    }

    /** No task was done here, so there are no orders to pay out. */
    public static void queryGSpaceRewards(QueryGSpaceRewardsCallback callback) {
        MAIN.post(() -> callback.onGetGSRewards(new GSpaceReward()));
    }

    public static void notifyGSPubTaskPayout(List<GSpaceReward.GSpaceOrder> orders, GSPubTaskPayoutCallback callback) {
        MAIN.post(callback::onGSPubTaskPayoutSuccess);
    }
}
