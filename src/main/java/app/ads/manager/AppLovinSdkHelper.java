/*
 * The AppLovin SDK instance for an activity, when the config holds a MAX SDK key.
 */
package app.ads.manager;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

import app.ads.init.AdInitManager;

public class AppLovinSdkHelper {
    public static AppLovinSdk getAppLovinSdk(Activity activity) {
        return AdInitManager.getInstance().getAppLovinSdk(activity);
    }
}
