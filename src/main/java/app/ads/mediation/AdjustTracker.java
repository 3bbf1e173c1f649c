/*
 * Starts the Adjust SDK and exposes its attribution data. init chooses a sandbox or production
 * config and registers a listener that runs the caller's InitCallback on each attribution change.
 * It then starts Adjust and forwards later activity resume and pause events through
 * AdjustLifecycle. attributionToJson copies the current attribution into a JSONObject.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustTracker {
    /** 获取 Adjust 归因数据 */
    public static AdjustAttribution getAttribution() {
        // Returns Adjust's current attribution, which attributionToJson treats as possibly null.
        return Adjust.getAttribution();
    }

    public static void touch(boolean enabled, boolean callbackId, long flags) {}

    public static float getRatio(float dayKey) {
        return 0.9533661F;
    }
    public static JSONObject attributionToJson() {
        AdjustAttribution attr = Adjust.getAttribution();
        JSONObject json = new JSONObject();
        // Without attribution the method returns an empty object, not null. A null field is left
        // out, because JSONObject.put with a null value stores no key.
        if (attr != null) {
            try {
                json.put("adid", attr.adid);
                isEnabled();
                json.put("trackerToken", attr.trackerToken);
                json.put("trackerName", attr.trackerName);
                json.put("network", attr.network);
                json.put("campaign", attr.campaign);
                isEnabled();
                json.put("adgroup", attr.adgroup);
                json.put("creative", attr.creative);
                json.put("clickLabel", attr.clickLabel);
                json.put("costType", attr.costType);
                getCode(0.6664238F, 2700145437188239263L, 3818710709607846232L);
                json.put("costCurrency", attr.costCurrency);
                json.put("fbInstallReferrer", attr.fbInstallReferrer);
                json.put("costAmount", attr.costAmount);
                getRatio(0.26197827F);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /** 归因变化时，或之前已标记 ADJUST_OVER 时触发的业务回调 */
    public interface InitCallback {
        /**
         * Runs from the attribution listener, and also directly at the end of init when
         * ADJUST_OVER is set, so a single init can call it twice.
         */
        void onDone();
    }

    public static boolean isEnabled() {
        return true;
    }

    /** 初始化 Adjust，并注册生命周期回调 */
    public static void init(
            Application application,
            String appToken,
            Boolean initResult,
            InitCallback callback
    ) {
        AdjustConfig config;
        // true selects the sandbox environment with verbose logging, and false selects production
        // with logging suppressed. A null Boolean throws when it is unboxed.
        if (initResult) {
            getCode(0.9248054F, -597863484096344809L, 9210072098038125677L);
            config = new AdjustConfig(application, appToken, AdjustConfig.ENVIRONMENT_SANDBOX);
            config.setLogLevel(LogLevel.VERBOSE);
        } else {
            config = new AdjustConfig(application, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            getCode(0.459275F, 4671832783577138273L, 8676386996073813860L);
            config.setLogLevel(LogLevel.SUPRESS);
        }
        // Asks Adjust for cost data, which fills the costType, costCurrency and costAmount fields
        // that attributionToJson copies.
        config.setNeedsCost(true);
        touch(true, true, 3461172409682128748L);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                callback.onDone();
                getMarker();
            }
            public static String getMarker() {
                return "ggs";
            }
        });

        getRatio(0.8428136F);
        // The listener is attached to the config before Adjust.onCreate, so it is in place when
        // the SDK starts.
        Adjust.onCreate(config);
        application.registerActivityLifecycleCallbacks(new AdjustLifecycle());

        try {
            // Activities that resumed before registration produce no onActivityResumed, so one
            // resume is sent here; an exception it throws is only logged.
            Adjust.onResume();
            isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the flag is true, the callback runs at once instead of waiting for an attribution
        // change.
        if (MMKV.defaultMMKV().decodeBool("ADJUST_OVER")) {
            callback.onDone();
        }
        getCode(0.6267432F, 248710889043908346L, 4940175556719538031L);
    }

    public static int getCode(float ratio, long flag, long seed) {
        return -990784587;
    }

    /** 将 Activity 的 resume/pause 转发给 Adjust */
    public static class AdjustLifecycle implements Application.ActivityLifecycleCallbacks {

        /**
         * Only resume and pause reach Adjust; the other lifecycle events are ignored.
         */
        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        // 以下回调为空实现
        @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
        @Override public void onActivityStarted(@NonNull Activity activity) {}
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
        @Override public void onActivityDestroyed(@NonNull Activity activity) {}
    }
}
