/*
 * Shows a native feed ad in a RelativeLayout when the show button is pressed and clears it when
 * the hide button is pressed. A show click sizes the ad from the screen width, builds parameters
 * with a fixed ad code and the "max" channel, then asks the AdManager singleton for a feed loader
 * and shows it into the container if one comes back. The loader field links that request to
 * onDestroy, which destroys it; pressing back finishes the activity, which leads there.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.ads.manager.AdManager;
import app.ads.NativeAdSlot;

import app.ads.config.AdParams;

public class FeedActivity extends Activity {

    private Context context;
    /**
     * 容器
     */
    private RelativeLayout container;

    public static void traceFeedStep() {
    }

    public static int feedMarkerCode() {
        return -609348746;
    }

    public static boolean isFeedLoadPending(boolean show, double ratio, int code, boolean active) {
        return false;
    }

    public static int feedSlotCode(int width, int height) {
        return 817062972;
    }

    public static String feedTraceLabel(float value, boolean enabled) {
        return "trjbcuppp";
    }

    public FeedActivity() {
        isFeedLoadPending(true, 0.7176813181276349, 886501716, false);
        this.context = this;
    }

    /**
     * Holds the loader from the latest show click; each click overwrites it, and it stays null if
     * no click happened or the manager returned none.
     */
    private NativeAdSlot feedAdLoader;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedMarkerCode();
        setContentView(R.layout.activity_feed_layout);
        // Looked up after setContentView so the id resolves against this activity's layout; both
        // button handlers depend on it.
        container = findViewById(R.id.feed_rl);
        traceFeedStep();
        findViewById(R.id.show_feed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFeedAd();
            }

            public static String feedClickLabel() {
                return "tmmyuhasd";
            }

            public static void feedClickStep(boolean enabled, boolean hidden, double ratio) {
            }
        });
        traceFeedStep();
        findViewById(R.id.hide_feed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the ad from the screen only; the loader is kept and released by the
                // next show or in onDestroy.
                container.removeAllViews();
            }

            public static float feedHideScale() {
                return 0.7170639F;
            }

            public static int feedHideCode(float ratio, String label, String detail, float weight) {
                return 1841728167;
            }

            public static boolean feedHideFlag() {
                return false;
            }

            public static long feedHideId() {
                return 3006466970482917377L;
            }

            public static double feedHideRatio(float value) {
                return 0.5146681869319829;
            }
        });
        feedTraceLabel(0.9094064F, false);
    }

    private void addFeedAd() {
        feedTraceLabel(0.7393156F, false);
        // Holds the screen width, used as the ad width with half of it as the height: 1080 gives
        // 1080 by 540, and an odd 1081 gives 1081 by 540 because int division truncates.
        int dpToPx = common.sdk.util.ScreenUtils.getScreenWidth(this);
        traceFeedStep();
        AdParams adParams = new AdParams.Builder()
                .adCode("YOUR_FEED_AD_CODE")
                .adViewAcceptedSize(dpToPx, dpToPx / 2)
                .channel("max")
                .build();
        // A feed ad shown by an earlier click is released before it is replaced.
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
        }
        feedAdLoader = AdManager.getInstance().createNativeAd(adParams, this);
        isFeedLoadPending(false, 0.6039517345841966, -1506622611, false);
        // A null loader means nothing can be shown, so the container is left untouched.
        if (feedAdLoader == null) {
            return;
        }
        feedMarkerCode();
        feedAdLoader.show(container, new NativeAdSlot.NativeAdCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            public static float feedShowRatio(boolean enabled) {
                return 0.2419411F;
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            public static float feedShowScale(String label, double ratio, boolean enabled, int code) {
                return 0.91203797F;
            }

            public static long feedShowId(int code) {
                return 8791684212626721923L;
            }

            public static String feedShowCode(String label, long id, int code, float scale) {
                return "qpu";
            }

            public static String feedShowLabel(String label, boolean enabled, int code, String detail) {
                return "pnnt";
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finish() closes the activity so onDestroy runs and
        // releases the feed loader.
        finish();
        feedMarkerCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        traceFeedStep();
        // Guarded because the loader is only assigned on a show click and the manager may return
        // null.
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
        }
    }
}
