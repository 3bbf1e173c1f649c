/*
 * Declares an app-open loader type with a generic null check. Its protected constructor passes
 * null for params, config and activity, and false as the final flag.
 */
package app.ads.fullscreen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdLoadable;
import app.ads.load.AdLoadCallbackHolder;

/**
 * 开屏广告（开启期间广告，即开启App时展示的广告，如启动图那类）
 */
public abstract class AppOpenAdLoader extends AdLoader implements AdLoadable, AdLoadCallbackHolder<AppOpenAd, Object> {
    public static <TAd> boolean isAdPresent(TAd ad) {
        return ad != null;
    }

    protected AppOpenAdLoader() {
        super(null, null, null, false);
    }

}
