/*
 * Loads one native ad through the Ofm native SDK and renders it into the caller's container once
 * it arrives. loadAd stores the callback and container, sizes the request and starts the load. The
 * SDK then calls back onNativeLoaded, which renders the ad, or onNativeFailed, which reports error
 * 12000. Impression and click events are reported through reportBuilder and passed on to the
 * stored callback. destroy releases only the loaded ad.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;
import com.ofm.nativead.api.OfmNative;
import com.ofm.nativead.api.OfmNativeAd;
import com.ofm.nativead.api.OfmNativeEventListener;
import com.ofm.nativead.api.OfmNativeLoadListener;

import java.util.HashMap;

import app.ads.NativeAdSlot;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;
import app.ads.manager.DisplayUtils;
import app.ads.manager.LogUtil;

public class NativeAdLoader extends AdLoader implements NativeAdSlot, OfmNativeLoadListener, OfmNativeEventListener {
        /**
         * Created anew on every loadAd call, with this object as its load listener.
         */
        public OfmNative nativeLoader;
        public OfmNativeAd nativeAd;
        public ViewGroup container;
        /**
         * Set in loadAd; every SDK callback below reports through it.
         */
        public NativeAdSlot.NativeAdCallback listener;
        /**
         * Request and layout size in pixels. The same values go to the SDK config map and to the
         * rendered view's layout params.
         */
        public int width;
        public int height;

        public NativeAdLoader(AdParams builder, AdInfo adInfo, Activity activity) {
            super(builder, adInfo, activity, false);
            // Builds the report template once per loader; onAdImpressed fills in the platform
            // fields later.
            reportBuilder = AdEventReporter.create(builder, 0, getConfig());
        }

        @Override
        public void show(ViewGroup container, @NonNull NativeAdCallback callback) {
            reportCallback("QFQFeedAd","adRequest","");
            this.listener = callback;
            this.container = container;
            nativeLoader = new OfmNative(getActivity(), getConfig().getAdId());
            OfmNative.entryAdScenario(getConfig().getAdId());
            nativeLoader.setAdListener(this);
            width = requestParams.getAdWidth();
            height = requestParams.getAdHeight();
            // A non-positive size from requestParams falls back to 300x250 dp, converted to pixels for
            // the current display.
            if (width <= 0) {
                width = DisplayUtils.dpToPx(getActivity(), 300);
            }
            if (height <= 0) {
                height = DisplayUtils.dpToPx(getActivity(), 250);
            }
            HashMap<String, Object> userSettings = new HashMap<>();
            userSettings.put("key_width", width);
            userSettings.put("key_height", height);
            nativeLoader.setConfigMap(userSettings);
            // No extra load settings are passed; the size is supplied through the config map set
            // just above.
            nativeLoader.load(null);
        }

        /**
         * Needs nativeAd and container, which onNativeLoaded and loadAd set before it runs. The
         * container is cleared so that only this ad remains in it.
         */
        public final void renderAd() {
            View adView = nativeAd.renderWithView(getActivity(), new NativeAdRender(getActivity()));
            container.removeAllViews();
            adView.setLayoutParams(new FrameLayout.LayoutParams(width,height));
            container.addView(adView);
        }

        @Override
        public void destroy() {
            if (nativeAd != null) {
                nativeAd.onDestroy();
            }
        }

        @Override
        public void onAdClicked(IAdInfo atTopAdInfo) {
            reportCallback("QFQFeedAd","onAdClicked","");
            listener.onAdClicked();
        }

        @Override
        public void onAdImpressed(IAdInfo atTopAdInfo) {
            // Platform data is copied into reportBuilder before the onAdShow report, so that
            // report carries the serving platform, code ids and formatted revenue.
            PlatformInfo platformInfo = createAdInfo(atTopAdInfo);
            reportBuilder.platform(platformInfo.getPlatform())
                    .codeId(platformInfo.getPlatformId())
                    .extValue(platformInfo.getExtValue())
                    .eeop(platformInfo.getExtValue())
                    .eeopCodeId(platformInfo.getEeopCodeId());
            reportBuilder.biddingEcpm(AdManager.formatRevenue(atTopAdInfo.getRevenue()));
            LogUtil.logInfo("QfqAdLoader_TOPON_Feed", "platform: " + platformInfo.getPlatform()
                    + "-------codeId:" + platformInfo.getPlatformId()
                    + "-------eeopCodeId:" + platformInfo.getEeopCodeId());
            reportCallback("QFQFeedAd","onAdShow","");
            // Records the show under the eeop code id, platform and platform id with AdManager.
            AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
            listener.onAdShow();
        }

        @Override
        public void onNativeFailed(OfmAdError errCode) {
            // All four SDK and platform error fields go into one message, and the caller always
            // gets code 12000.
            String msg = String.format("errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s",
                    errCode.getErrorCode(),
                    errCode.getErrorMsg(),
                    errCode.getPlatformErrorCode(),
                    errCode.getPlatformErrorMsg());
            listener.onError(12000, msg);
        }

        @Override
        public void onNativeLoaded(OfmNativeAd adInfo, IFilledAdInfo firstAdInfo) {
            nativeAd = adInfo;
            // Show and click events of the ad come to this loader.
            nativeAd.setNativeEventListener(this);
            renderAd();
        }

        /**
         * Video start, progress and end events are accepted but ignored.
         */
        @Override
        public void onAdVideoStart() {

        }

        @Override
        public void onAdVideoProgress(int progress) {

        }

        @Override
        public void onAdVideoEnd() {

        }
    }
