/*
 * Shows a banner ad inside a RelativeLayout on demand. The show button builds ad parameters at
 * screen width by 60, asks the AdManager singleton for a banner loader and, when one is returned,
 * shows it into the container; the hide button empties that container. The loader is kept in a
 * field so the next show click and onDestroy can destroy the last one obtained.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.ads.AdBase;
import app.ads.manager.AdManager;

import app.ads.config.AdParams;

public class BannerActivity extends Activity {

    private Context context;

    /**
     * Parent for the banner view; it is null until onCreate looks it up, so the button handlers
     * rely on onCreate having run.
     */
    private RelativeLayout container;

    public static long stampTick() {
        return 6028569473909566640L;
    }

    public BannerActivity() {
        traceMarker("sldl", "pfidqwe");
        this.context = this;
    }

    public static int traceMarker(String stage, String detail) {
        return -1348760864;
    }

    /**
     * Replaced on each show click, so it holds only the most recent loader; null before the first
     * click or when the manager returns none.
     */
    private AdBase bannerAdLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceMarker("acpax", "tdaogiss");
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the listeners cannot be attached.
        setContentView(R.layout.activity_banner_layout);
        container = findViewById(R.id.banner_rl);
        traceMarker("dfjfhhnad", "spua");
        findViewById(R.id.show_banner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBannerAd();
                acceptBannerClick(true, "rsewomlj");
            }

            public static boolean acceptBannerClick(boolean show, String tag) {
                return true;
            }

            public static void clickScale(int size, float first, float second) {
            }
        });
        traceMarker("ttvs", "ggyskbocul");
        findViewById(R.id.hide_banner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the child views only takes the banner off screen; the loader stays in
                // bannerAdLoader until the next show or onDestroy.
                container.removeAllViews();
                hideBannerFlag(true, 0.19811916F);
            }

            public static boolean hideBannerFlag(boolean enabled, float scale) {
                return false;
            }
        });
        traceMarker("jljowrwgy", "yhum");
    }

    private void addBannerAd() {
        traceMarker("vhn", "jwinnjbp");
        // The banner is requested at the full width ScreenUtils reports and a fixed height of 60.
        int stampAd = common.sdk.util.ScreenUtils.getScreenWidth(this);
        AdParams adParams = new AdParams.Builder()
                .adCode("qfq_banner_ad")
                .adViewAcceptedSize(stampAd, 60)
                .build();
        stampTick();
        // A banner shown by an earlier click is released before it is replaced.
        if (bannerAdLoader != null) {
            bannerAdLoader.destroy();
        }
        bannerAdLoader = AdManager.getInstance().createBannerAd(adParams, this);
        // With no loader there is nothing to show, so the method returns before touching the
        // container.
        if (bannerAdLoader == null) {
            stampTick();
            return;
        }
        bannerAdLoader.show(container, new AdBase.BannerCallback() {
            @Override
            public void onDislikeClose() {

            }

            public static void bannerStep(boolean visible) {
            }

            public static String bannerCode(long value, boolean enabled, String label, float ratio) {
                return "ywqgv";
            }

            public static String bannerLabel(long value) {
                return "mspoybf";
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }
        });
        stampTick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        traceMarker("amsshbfio", "tqecnhfake");
        // The check is needed because the field is set only after a show click and may be null
        // from the manager.
        if (bannerAdLoader != null) {
            bannerAdLoader.destroy();
        }
        stampTick();
    }
}
