/*
 * Loads one AdMob banner into a container supplied by the caller, and passes the SDK's events on
 * to a BannerCallback and to event reporting. show starts the flow. It creates the reporter,
 * stores the callback, builds a new AdView, attaches the listeners, and only then issues the load.
 * When a paid event arrives, its platform and revenue data are written into reportBuilder before
 * the show report is sent. Clicks, closes, load failures and impressions are passed to the
 * callback. destroy releases the view.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.AdBase;
import app.ads.manager.LogUtil;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;

public class AdmobBannerAd extends AdLoader implements AdBase{

    /**
     * A new instance is created on each show call. It stays null until then, which is the case
     * destroy checks for.
     */
    public AdView adView;
    public BannerCallback callback;

    public AdmobBannerAd(AdParams requestParams, AdInfo config, Activity activity) {
        super(requestParams, config, activity, false);
    }

    /**
     * Reads adView, so it must run after adView is assigned, as show does. As a side effect it
     * also installs the paid-event listener on that view.
     */
    public final AdListener createAdListener() {
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                String adUnitId = adView.getAdUnitId();
                AdapterResponseInfo loadedAdapterResponseInfo = adView.getResponseInfo().getLoadedAdapterResponseInfo();
                // Combines the paid value, the adapter that served the ad, and the unit id into
                // the platform details used for reporting.
                PlatformInfo adMobInfo = toAdMobInfo(adValue, loadedAdapterResponseInfo, adUnitId);
                LogUtil.logInfo("QfqAdLoader_Admob_Banner", "platform: " + adMobInfo.getPlatform() + "-------codeId:" + adMobInfo.getPlatformId() + "-------eeopCodeId:" + adMobInfo.getEeopCodeId());
                // The fields are filled on reportBuilder before reportCallback runs, so the
                // onAdShow report carries this platform, code id and ecpm data.
                AdEventReporter reporter = reportBuilder.platform(adMobInfo.getPlatform())
                        .codeId(adMobInfo.getPlatformId())
                        .extValue(adMobInfo.getExtValue())
                        .eeop(adMobInfo.getExtValue());
                reporter.eeopCodeId(adMobInfo.getEeopCodeId());
                reportBuilder.biddingEcpm(adMobInfo.getEcpm());
                // The show report is tied to the paid event, while callback.onAdShow comes
                // separately from onAdImpression.
                reportCallback("QFQBannerAd", "onAdShow", "");
            }
        });

        return new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                reportCallback("QFQBannerAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A banner close reaches the caller as onDislikeClose.
                callback.onDislikeClose();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // For example, error code 3 with message "No fill" gives "code:3,message:No fill".
                String errorMessage = String.format("code:%d,message:%s", loadAdError.getCode(), loadAdError.getMessage());
                reportCallback("QFQBannerAd", "onRenderFail", errorMessage);
                // The failure is reported as onRenderFail and sent to the caller with the fixed
                // code 14200 and the formatted message.
                callback.onError(14200, errorMessage);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                callback.onAdShow();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void show(ViewGroup container, BannerCallback callback) {
        // reportBuilder is rebuilt on every show, so the listener reports describe the latest
        // request.
        reportBuilder = AdEventReporter.create(requestParams, 2, getConfig());
        // The callback is stored before loading because every listener event calls it. A null
        // callback would throw at the first event.
        this.callback = callback;
        // A banner shown before by this instance is destroyed before it is replaced.
        destroy();
        adView = new AdView(getActivity());
        // The container is cleared, so the new banner is its only child.
        container.removeAllViews();
        container.addView(adView);

        adView.setAdUnitId(getConfig().getAdId());

        adView.setAdListener(createAdListener());

        // Fixed 320 by 50 dp size. It has to be set before loadAd, because an AdView needs a size
        // before it loads.
        AdSize adSize = new AdSize(320, 50);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The request is reported as soon as loadAd is issued, before any listener result comes
        // back.
        reportCallback("QFQBannerAd", "adRequest", "");
    }

}
