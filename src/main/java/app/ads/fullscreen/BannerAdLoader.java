/*
 * Shows one OfmBanner inside a container supplied by the caller and forwards its events to a
 * BannerCallback. show stores the container and callback, sizes the banner and starts the
 * load with this object as load listener. onBannerLoaded then takes the filled ad, keeps it for
 * destroy, registers this object for its show, click and close events and adds its view. Show
 * and click are reported before the callback is told.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ofm.banner.api.OfmBanner;
import com.ofm.banner.api.OfmBannerAd;
import com.ofm.banner.api.OfmBannerEventListener;
import com.ofm.banner.api.OfmBannerLoadListener;
import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdBase;
import app.ads.AdBase.BannerCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;
import app.ads.manager.DisplayUtils;

/**
 * Banner ad loader backed by OfmBanner.
 */
public class BannerAdLoader extends AdLoader implements AdBase, OfmBannerLoadListener,
    OfmBannerEventListener {
  /**
   * The container, callback and banner are set only by show, and the listener methods use
   * them unguarded, so show must run first.
   */
  public ViewGroup container;
  public BannerCallback callback;
  public OfmBanner banner;
  /**
   * The ad taken from the banner in onBannerLoaded; a pop hands an ad out once.
   */
  public OfmBannerAd bannerAd;

  /**
   * Pixel size computed in show and reused when the loaded view is added.
   */
  public int bannerWidth;
  public int bannerHeight;

  public BannerAdLoader(AdParams params, AdInfo config, Activity activity) {
    super(params, config, activity, false);
  }

  @Override
  public void show(ViewGroup view, BannerCallback listener) {
    // Type 2 tags banner events; the reporter is created on each load, not in the constructor.
    reportBuilder = AdEventReporter.create(requestParams, 2, getConfig());
    this.callback = listener;
    this.container = view;
    banner = new OfmBanner(getActivity(), getConfig().getAdId());
    banner.setAdListener(this);
    // The width leaves a 70 dp margin from the screen width; for example, on a 1080 px screen
    // where 70 dp converts to 210 px, the width is 870 px, with a 50 dp height.
    bannerWidth = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 70.0F);
    bannerHeight = DisplayUtils.dp2px(getActivity(), 50.0F);
    Map<String, Object> passIn = new HashMap<String, Object>();
    passIn.put("key_width", bannerWidth);
    passIn.put("key_height", bannerHeight);
    // The size goes to the SDK under key_width and key_height before load, and the same values
    // later set the view's layout.
    banner.setConfigMap(passIn);
    banner.load(null);
    reportCallback("QFQBannerAd", "adRequest", "");
  }

  @Override
  public void destroy() {
    if (bannerAd == null && banner != null) {
      bannerAd = banner.popBannerAd();
    }
    if (bannerAd != null) {
      bannerAd.destroy();
    }
  }

  @Override
  public void onBannerLoaded(IFilledAdInfo info) {
    // The loaded ad is taken from the banner, and this object becomes its event listener, so
    // onBannerShow, onBannerClicked and onBannerClose arrive here.
    bannerAd = banner.popBannerAd();
    bannerAd.setEventListener(this);
    View view = bannerAd.getBannerView();
    container.addView(view, new FrameLayout.LayoutParams(bannerWidth, bannerHeight));
  }

  @Override
  public void onBannerFailed(OfmAdError ofmAdError) {
    String message = String.format("errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s",
        ofmAdError.getErrorCode(), ofmAdError.getErrorMsg(), ofmAdError.getPlatformErrorCode(),
        ofmAdError.getPlatformErrorMsg());
    reportCallback("QFQBannerAd", "onRenderFail", message);
    // Load failures are reported as onRenderFail and reach the caller with code 12200 and a string
    // holding both the SDK and platform error codes.
    callback.onError(12200, message);
  }

  @Override
  public void onBannerShow(IAdInfo info) {
    PlatformInfo platformInfo = createAdInfo(info);
    reportBuilder.platform(platformInfo.getPlatform())
                 .codeId(platformInfo.getPlatformId())
                 .extValue(platformInfo.getExtValue())
                 .eeop(platformInfo.getExtValue())
                 .eeopCodeId(platformInfo.getEeopCodeId());
    reportBuilder.biddingEcpm(AdManager.formatRevenue(info.getRevenue()));
    reportCallback("QFQBannerAd", "onAdShow", "");
    AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(),
        platformInfo.getPlatformId());
    callback.onAdShow();
  }

  @Override
  public void onBannerClicked(IAdInfo info) {

    reportCallback("QFQBannerAd", "onAdClicked", "");
    callback.onAdClicked();
  }

  @Override
  public void onBannerClose(IAdInfo info) {
    // A user close is passed on as onDislikeClose, with no report.
    callback.onDislikeClose();
  }
}
