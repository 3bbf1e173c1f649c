/* Stand-in for the AdFly SDK (see README: stubs/): initialize answers its listener. */
package ext.adfly.sdk.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class AdFlySdk {
    public static AdFlyConfig config;

    public static void initialize(Application application, AdFlyConfig adFlyConfig, AdFlyInitListener listener) {
        config = adFlyConfig;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
