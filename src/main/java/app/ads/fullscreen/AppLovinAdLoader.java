/*
 * Declares an AdLoader subclass typed to AppLovin MaxAdView with no loading or showing code of its
 * own; its protected constructor passes nulls and false to the superclass.
 */
package app.ads.fullscreen;

import com.applovin.mediation.ads.MaxAdView;

import app.ads.AdLoadable;
import app.ads.load.AdLoadCallbackHolder;

/**
 * 基于 AppLovin MaxAdView 的广告加载器。
 */
public abstract class AppLovinAdLoader extends AdLoader implements AdLoadable, AdLoadCallbackHolder<MaxAdView, Object> {

    public static <T> boolean isNotNull(T value) {
        return value != null;
    }

    protected AppLovinAdLoader() {
        // 以空参数调用父类构造
        super(null, null, null, false);
    }

}
