/*
 * Keeps the AppLovin MAX native ad loader, the view it renders into and the loaded MaxAd together,
 * so they can be passed around as one unit.
 */
package app.ads.config;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeAdHolder {


    /**
     * There are no setters, so the three references are fixed once the object is built.
     */
    public NativeAdHolder(MaxNativeAdLoader nativeAdLoader, MaxNativeAdView nativeAdView, MaxAd maxAd) {
        this.nativeAdLoader = nativeAdLoader;
        this.nativeAdView = nativeAdView;
        this.maxAd = maxAd;
    }

    private MaxNativeAdLoader nativeAdLoader;
    private MaxNativeAdView nativeAdView;
    private MaxAd  maxAd;

    public MaxAd getMaxAd() {
        return maxAd;
    }

    public MaxNativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }

    public MaxNativeAdView getNativeAdView() {
        return nativeAdView;
    }

}
