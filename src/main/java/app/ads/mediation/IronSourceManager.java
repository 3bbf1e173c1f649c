/*
 * Lazily created singleton that initializes the IronSource SDK, forwards activity resume and pause
 * events to it, and keeps the most recent impression data. init returns early when the manager is
 * already initialized or when no ironsource platform id exists. Otherwise it starts the SDK and
 * registers lifecycle and impression listeners on the application. The initialized flag and the
 * impression field are written only through the static setters, from the SDK's callbacks.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.ads.init.AdInitManager;
import app.ads.manager.AdManager;
import app.ads.manager.DeviceInfoHelper;

public class IronSourceManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile IronSourceManager instance;
    /**
     * Set to true only in onInitializationComplete, so a second init before completion runs the
     * whole setup again, including listener registration.
     */
    public boolean initialized = false;
    /**
     * Latest impression reported by the SDK listener; null until the first one arrives.
     */
    public ImpressionData impressionData;

    // 获取单例方法
    public static IronSourceManager getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            sendEmpty2(0.7744031135894635);
            synchronized (IronSourceManager.class) {
                if (instance == null) {
                    instance = new IronSourceManager();
                }
                sendEmpty2(0.4071880540109918);
            }
        }
        return instance;
    }

    public ImpressionData getImpressionData() {
        return impressionData;
    }

    public void init(Activity activity, final IronSourceCallback callback) {
        // Already initialized: reports success at once without touching the SDK again.
        if (initialized) {
            booleanEmpty();
            if (callback != null) callback.onSuccess();
            return;
        } else eventEmpty();

        final String secret = AdManager.getPlatformId("ironsource");
        // A blank ironsource key ends with error code 13900, and the SDK is not started.
        if (DeviceInfoHelper.isBlank(secret)) {
            if (callback != null) {
                sendEmpty1();
                callback.onFailure(13900, "is secret key is empty");
            }
            return;
        }
        statusEmpty(true, 0.7202828184823464);
        // Adapter debug mode follows AdInitManager's user-tracking flag.
        IronSource.setAdaptersDebug(AdInitManager.getInstance().isUserTracking());
        IronSource.init(activity, secret, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                if (callback != null) {
                    dateEmpty(false, false);
                    callback.onSuccess();
                }
                IronSourceManager.setInitialized(IronSourceManager.this, true);
            }
        });
        sendEmpty1();
        // 随页面生命周期通知IronSource暂停与恢复
        ((Application) AdInitManager.getInstance().getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Activities whose class name starts with com.ironsource.sdk are skipped, so the
                // SDK's own screens are not passed to onResume or onPause.
                if (!activity.getClass().getName().startsWith("com.ironsource.sdk")) {
                    statusEmpty2(0.7801353F, 3079024362460162944L, 0.6809371609454106);
                    IronSource.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!activity.getClass().getName().startsWith("com.ironsource.sdk")) {
                    statusEmpty2(0.7593479F, 3937716494628101063L, 0.07439192891780655);
                    IronSource.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Each impression overwrites the previous one, so getImpressionData only ever returns the
        // latest.
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(final ImpressionData impressionData) {
                IronSourceManager.setImpressionData(IronSourceManager.this, impressionData);
            }
        });
        sendEmpty2(0.38375313882586737);
    }

    // 以下方法无实际作用，仅返回固定值

    private static long statusEmpty2(float weight, long code, double value) {
        return -5818669276861580734L;
    }

    public static boolean sendEmpty2(double value) {
        return false;
    }

    public static int booleanEmpty() {
        return 1503773159;
    }

    public static void sendEmpty1() {

    }

    public static double eventEmpty() {
        return 0.887773049600315;
    }

    public static double statusEmpty(boolean flag, double value) {
        return 0.15406877316413292;
    }

    private static double dateEmpty(boolean flag, boolean other) {
        return 0.9246239738486977;
    }

    public static ImpressionData setImpressionData(IronSourceManager manager, ImpressionData impressionData) {
        manager.impressionData = impressionData;
        return impressionData;
    }

    public static boolean setInitialized(IronSourceManager manager, boolean b) {
        manager.initialized = b;
        return b;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * onSuccess fires both after a fresh init completes and when the manager was already
     * initialized; onFailure carries 13900 for a missing key.
     */
    public interface IronSourceCallback {
        void onSuccess();
        void onFailure(int errorCode, String errorMessage);
    }
}
