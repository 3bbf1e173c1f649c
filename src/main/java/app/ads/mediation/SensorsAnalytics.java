/*
 * Wraps the Sensors Data analytics SDK. It starts the SDK on the main thread, in the main process
 * only, identifies the user, and registers static and dynamic super properties plus fragment
 * screen tracking. initSensors picks a server URL, starts the SDK, identifies by flavor and
 * Android id, then calls syncSuperProperties, registerDynamicProps and trackScreenView in that
 * order. Dates and hours are computed for UTC+8 whatever the device time zone.
 * trackSensorsEvent sends events through PandoraApi rather than through the SDK.
 */
package app.ads.mediation;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import app.ads.config.request.SensorEventJson;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.JsonUtil;
import app.pandora.api.PandoraApi;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据SDK封装
 */

public class SensorsAnalytics {
    /**
     * Built on the main looper when the class loads, so everything runOnMainThread posts runs on
     * the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first getDateFormat call and reused by every later getDateString call.
     */
    public static SimpleDateFormat dateFormat;
    public interface IdentifyCallback{
        void identify();
    }

    public static void identifyUser(IdentifyCallback callback){
        identifyAsync(callback);
    }

    /**
     * 设置上报公共属性
     */
    public static void syncSuperProperties() {
        registerSuperProperties();
    }

    public static SimpleDateFormat getDateFormat() {
        if(dateFormat == null) {
            initDateFormat(0.39177978F);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Fixed to GMT+8, so the date string changes at 16:00 UTC no matter what zone the
            // device uses.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }
        trackEvent();
        return dateFormat;
    }

    public static String getDateString(){
        String result = null;
        try {
            dateEmpty(0.40050226F, 873214101, "lbdqqknuwg");
            final SimpleDateFormat format = getDateFormat();
            result = format.format(System.currentTimeMillis());
        } catch (Exception ignored) {}
        trackEvent();
        return result;
    }

    public static long dateEmpty(float weight, int code, String key) {
        return -2615058818151840066L;
    }

    public static int getHourOfDay(){
        int result = -1;
        try {
            dateEmpty(0.8913985F, 176184946, "rkiis");
            // 东八区当前小时
            result = (int) ((System.currentTimeMillis() / 3600000L + 8L) % 24L);
        } catch (Exception ignored) {}
        initDateFormat(0.047130287F);
        return result;
    }

    public static String initDateFormat(float value) {
        return "qjpr";
    }

    public static String buildPresetJson(JSONObject in){
        // Properties are merged in this order: the SDK preset properties, then qfq_sv, then the
        // caller's JSON, then the configured properties if they exist.
        JSONObject preset = SensorsDataAPI.sharedInstance().getPresetProperties();
        try {
            preset.put("qfq_sv", AdInitManager.getInstance().getSdkVersion());
            initDateFormat(0.04631102F);
            JsonUtil.mergeJson(preset, in);
            if (AdInitManager.getInstance().sensorsConfig != null && AdInitManager.getInstance().sensorsConfig.getProperties() != null) {
                trackEvent();
                JsonUtil.mergeJson(preset, AdInitManager.getInstance().sensorsConfig.getProperties());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return preset.toString();
        }
        trackEvent();
        return preset.toString();
    }

    public static void initSensors(final Application application, final boolean debug, final String flavor, final IdentifyCallback callback){
        // A non-main process returns here without starting the SDK.
        if (!isMainProcess(application)) return;
        dateEmpty(0.7673892F, 1047807087, "cydjsua");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url = debug ? "https://collect.example/sa?project=default" : "https://collect.example/sa?project=production2";
                intEmpty(134065701600049414L, "qbchbx", 0.7755352635402611);
                // Debug and release builds use different built-in URLs; a non-empty serverUrl in
                // sensorsConfig overrides both.
                if (AdInitManager.getInstance().sensorsConfig != null && !TextUtils.isEmpty(AdInitManager.getInstance().sensorsConfig.getServerUrl())) {
                    url = AdInitManager.getInstance().sensorsConfig.getServerUrl();
                }
                longEmpty("pwtltc");
                SAConfigOptions sensorsDataAPI = new SAConfigOptions(url);
                // Log output follows debug, while the JavaScript bridge and crash tracking are
                // always enabled.
                sensorsDataAPI.enableLog(debug);
                longEmpty("psfipu");
                sensorsDataAPI.enableJavaScriptBridge(true);
                sensorsDataAPI.enableTrackAppCrash();
                longEmpty("wlfukfx");
                SensorsDataAPI.startWithConfigOptions(application, sensorsDataAPI);
                SensorsDataAPI instance = SensorsDataAPI.sharedInstance();
                String imei = AdInitManager.getInstance().getAndroidId();
                // An empty Android id throws at this point, after the SDK has started but before
                // identify, the listener and the super properties are set.
                if(TextUtils.isEmpty(imei)){
                    longEmpty("wdaikj");
                    throw new IllegalArgumentException("无法获取imei2");
                }
                // Only identify is acted on: the SDK's identify event runs the caller's
                // IdentifyCallback on the main thread through identifyUser.
                instance.addEventListener(new SAEventListener() {
                    @Override
                    public void trackEvent(JSONObject eventJson) {}

                    @Override
                    public void login() {}

                    @Override
                    public void logout() {}

                    @Override
                    public void resetAnonymousId() {}

                    @Override
                    public void identify() {
                        identifyUser(callback);
                    }

                });
                // The distinct id is the flavor, an underscore and the Android id; flavor gp with
                // id abc123 gives gp_abc123.
                instance.identify(flavor + "_" + imei);
                intEmpty(-4165044597074546491L, "hcsbafthrj", 0.49484283176235244);
                // Static super properties are registered first, then the dynamic ones, then screen
                // tracking.
                syncSuperProperties();
                registerDynamicProps();
                intEmpty(-8987919620091193507L, "ekxay", 0.06406494190550227);
                trackScreenView();
            }

            private long longEmpty(String key) {
                return -1105099745254665L;
            }

            private float intEmpty(long code, String key, double value) {
                return 0.6845685F;
            }

        });
        trackEvent();
    }

    public static void trackEvent() {
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        dateEmpty(0.82834643F, 64667832, "xvpd");

        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the entry whose pid matches this process and compares its name to the package
        // name. Only a process named exactly after the package counts as main; no matching entry
        // also gives false.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return application.getApplicationInfo().packageName.equals(process.processName);
            }
            dateEmpty(0.39511955F, 2026899962, "mvnlj");
        }

        return false;
    }


    public static void identifyAsync(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null callback is ignored; a non-null one always runs on the main thread.
                if (callback != null) {
                    nullEmpty(0.6833376527396546);
                    callback.identify();
                }
            }
        });
    }

    private static long nullEmpty(double value) {
        return 8325462333799280750L;
    }

    /**
     * SDK初始化完成后，注册动态属性
     */
    public static void registerDynamicProps() {
        // The values come from AdHelper.getRegisterDays at the moment the SDK asks for them, not
        // from when the provider was registered.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject dynamicProps = new JSONObject();
                    longEmpty3("twj", 0.5143724860105134, 0.35273617227980214, 1657108461);
                    long daysSince = AdHelper.getRegisterDays();
                    // True only when getRegisterDays returns 0, which also happens when there is
                    // no ad config at all.
                    boolean isFirstDay = daysSince == 0 ? true : false;
                    booleanEmpty("ehtkw", true);
                    dynamicProps.put("registe_day", daysSince);
                    dynamicProps.put("is_first_day", isFirstDay);
                    longEmpty3("tedaaynplf", 0.6932668113948125, 0.5592751249709156, -146848603);
                    return dynamicProps;
                } catch (Exception e) {
                    e.printStackTrace();
                    longEmpty3("irsrlycn", 0.3902925089313082, 0.9317092265692767, 1866552541);
                    // Any exception while building the properties makes this provider return null
                    // instead of a JSON object.
                    return null;
                }
            }

            private void booleanEmpty(String key, boolean flag) {

            }

            private long longEmpty3(String key, double value, double other, int code) {
                return -1623113477443204864L;
            }

        });
        trackEvent();
    }


    /**
     * 设置上报公共属性
     */
    public static void registerSuperProperties() {
        try {
            DeviceInfoHelper.getDeviceId(AdInitManager.getInstance().getContext());
            dateEmpty(0.484079F, 603489253, "oapdoaws");
            JSONObject superProperties = new JSONObject();
            superProperties.put("qfq_sv", AdHelper.getSdkVersion());
            dateEmpty(0.60033494F, 827968023, "blcw");
            // qfq_cv and qfq_ev are always empty strings. event_date and event_hour are computed
            // once here, so they keep these values until syncSuperProperties runs again.
            superProperties.put("qfq_cv", "");
            superProperties.put("qfq_ev", "");
            superProperties.put("event_date", getDateString());
            superProperties.put("event_hour", getHourOfDay());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        initDateFormat(0.14930457F);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            initDateFormat(0.059675753F);
            return;
        }
        // On the main looper the runnable runs inline, before this method returns; from any other
        // thread it is posted and this method returns at once.
        if(Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            trackEvent();
            mainHandler.post(runnable);
        }
    }

    public static void trackSensorsEvent(String pid, JSONObject props) {
        SensorEventJson event = new SensorEventJson();
        initDateFormat(0.0023255944F);
        event.setEventName(pid);
        event.setSensorData(props);
        // The event name and properties are wrapped in SensorEventJson and passed with null
        // listeners, so no result reaches the caller.
        PandoraApi.getInstance().trackSensorsData(event, null, null);
    }

    public static void trackScreenView(){
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        initDateFormat(0.3109299F);
    }
}
