/*
 * Shows an AppLovin MAX banner: show adds a MaxAdView to the container at once and starts
 * its load, with this object as the view's listener. A display is reported and then passed to the
 * BannerCallback. Load and display failures both go out as onRenderFail with code 7200.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads.AdBase;
import app.ads.AdBase.BannerCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;

/**
 * Banner ad loader backed by AppLovin MAX.
 */
public class MaxBannerAdLoader extends AdLoader implements AdBase, MaxAdViewAdListener {
  /**
   * Both fields are set in show, and callback is used without a null check, so listener
   * events are expected only after show.
   */
  public BannerCallback callback;
  public MaxAdView adView;

  public MaxBannerAdLoader(AdParams bannerParams, AdInfo config, Activity activity) {
    super(bannerParams, config, activity, false);
  }

  @Override
  public void show(ViewGroup container, BannerCallback bannerCallback) {
    reportBuilder = AdEventReporter.create(requestParams, 2, getConfig());
    this.callback = bannerCallback;
    // Create the adView
    adView = new MaxAdView(getConfig().getAdId(), getActivity());
    adView.setListener(this);
    // Stretch to the width of the screen
    final boolean isTablet = AppLovinSdkUtils.isTablet(getActivity());
    // The height is 90 dp on tablets and 50 dp otherwise, converted to pixels, and the width
    // matches the parent.
    final int heightPx = AppLovinSdkUtils.dpToPx(getActivity(), isTablet ? 90 : 50);

    adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
    // The view joins the container before it loads, so onAdLoaded has nothing to do.
    container.addView(adView);
    // Load the ad
    adView.loadAd();
    reportCallback("QFQBannerAd", "adRequest", "");
  }

  @Override
  public void destroy() {
    // The null check lets this run before any show.
    if (adView != null) {
      adView.destroy();
    }
  }

  @Override
  public void onAdClicked(MaxAd ad) {
    reportCallback("QFQBannerAd", "onAdClicked", "");
    callback.onAdClicked();
  }

  @Override
  public void onAdCollapsed(MaxAd ad) {
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    // Example: an error with code 3 and message "fail" becomes "code:3,message:fail".
    final String message = String.format("code:%d,message:%s", error.getCode(), error.getMessage());
    reportCallback("QFQBannerAd", "onRenderFail", message);
    callback.onError(7200, message);
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {
    // Platform details come from toMaxInfo and are written into reportBuilder before the onAdShow
    // report; eeop receives the ext value, as in the other loaders.
    PlatformInfo platformInfo = toMaxInfo(ad);
    reportBuilder.platform(platformInfo.getPlatform())
                 .codeId(platformInfo.getPlatformId())
                 .extValue(platformInfo.getExtValue())
                 .eeop(platformInfo.getExtValue())
                 .eeopCodeId(platformInfo.getEeopCodeId());
    reportBuilder.biddingEcpm(AdManager.formatRevenue(ad.getRevenue()));
    reportCallback("QFQBannerAd", "onAdShow", "");
    AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(),
        platformInfo.getPlatformId());
    callback.onAdShow();
  }

  @Override
  public void onAdExpanded(MaxAd ad) {
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    // Hiding the banner is passed on as onDislikeClose, with no report.
    callback.onDislikeClose();
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
    final String message = String.format("code:%d,message:%s", error.getCode(), error.getMessage());
    // Load failures use the same onRenderFail report and code 7200 as display failures.
    reportCallback("QFQBannerAd", "onRenderFail", message);
    callback.onError(7200, message);
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
  }
}
