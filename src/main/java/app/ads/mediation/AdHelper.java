/*
 * Static facade over AdInitManager's singleton and several helper classes, used so callers need
 * not reach into those classes directly. Many getters read the ad config held by AdInitManager and
 * return 0, null or a stored fallback when that config, or the value in it, is missing.
 * buildQueryParams combines several getters into one shared query string. getRegisterDays counts
 * whole days from the configured register time through getDaysSince. The other methods forward to
 * NetworkMonitor, NotchHelper, WebViewLauncher and DeviceInfoHelper.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import app.ads.config.AdConfigResponse;
import app.ads.config.UserInfoResponse;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.PrefsStore;
import app.ads.manager.WebViewLauncher;
import app.notch.NotchHelper;
import app.notify.ReceiverHelper;
import app.pandora.api.NetStateListener;
import app.pandora.api.NetworkMonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdHelper {
    /**
     * 注册网络监听
     * @param context app或activity
     * @param listener 网络监听回调
     */
    public static void initAds(Context context, NetStateListener listener){
        // Registration goes through the NetworkMonitor singleton; pauseAds unregisters the same
        // context, so the two are meant to be called as a pair.
        NetworkMonitor.getInstance().register(context, listener);
        interactiveLog();
    }

    /**
     * 添加初始化回调
     * @param listener 回调接口
     */
    public static void setInitCallback(final ConfigCallback listener){
        // The listener is stored by the AdInitManager singleton, not in this class; ConfigCallback
        // reports either success or an error message.
        AdInitManager.getInstance().addAdCallback(listener);
        initEventListener();
    }

    /**
     * @param context app或activity
     */
    public static void startTracking(Context context){
        ReceiverHelper.launchTask(context, 1);
        initAdInfo(0.034935176F, -353893347, 0.5278971557600612, true);
    }

    /**
     * 注销网络监听
     * @param context app或activity
     */
    public static void pauseAds(Context context){
        NetworkMonitor.getInstance().unregister(context);
        interactiveLog();
    }

    /**
     * 优先取广告配置中的adTurn，为0时取preference qfq_ad_turn
     * @return adTurn
     */
    public static int getAdTurn() {
        initEventListener();
        int adTurn = 0;
        // The config is null until AdInitManager holds one, which leaves adTurn at 0.
        if (AdInitManager.getInstance().getAdConfig() != null){
            adTurn = AdInitManager.getInstance().getAdConfig().getAdTurn();
        }
        initEventListener();
        // Zero counts as unset, so a config value of 0 also falls back to the qfq_ad_turn
        // preference, whose default is again 0.
        if (adTurn == 0){
            adTurn = PrefsStore.getPrefInt(AdInitManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        interactiveLog();
        return adTurn;
    }

    /**
     * 获取广告配置信息
     * @return json字符串
     */
    public static String getAdInfo(){
        // Any exception while reading the config JSON or MMKV is swallowed and the method returns
        // null.
        try {
            String adInfo = AdInitManager.getInstance().getAdConfigJson();
            // The MMKV lookup with this key is tried only when the in-memory config JSON is null
            // or empty.
            if (TextUtils.isEmpty(adInfo)) adInfo = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            compareInfo();
            return adInfo;
        } catch (Exception ignored) {}
        return null;
    }

    public static String getAppId() {
        return AdInitManager.getInstance().getAppId();
    }

    public static String getPrefString(final Context context, final String key) {
        // Despite the method name, the value comes from DeviceInfoHelper.getMetaData, not from
        // preferences.
        return DeviceInfoHelper.getMetaData(context, key);
    }

    /**
     * 拼接公共请求参数
     */
    public static String buildQueryParams(Context context){
        // r is the current time in milliseconds, which makes each built query string different.
        long time = System.currentTimeMillis();
        compareInfo();
        String av = DeviceInfoHelper.getAppVersion(context);
        String ch = getChannel();
        String appId = getAppId();
        String imei = AdInitManager.getInstance().getAndroidId();
        adEmpty(0.3461782256993641, 0.2107206F);
        // Values are appended exactly as returned, so a null getter result becomes the literal
        // text null; only the attribution JSON is URL-encoded, as its quotes, braces, spaces and
        // ampersands would break the query. _turn goes through getTurn, so its preference
        // fallback applies here too.
        return "?r=" + time + "&_av=" + av + "&_ch=" + ch + "&_appid="+appId + "&imei2="+imei + "&adjust="+Uri.encode(AdjustTracker.attributionToJson().toString()) + "&_turn="+getTurn();
    }

    /**
     * 获取APPLOVIN对象
     * @param context activity或app
     * @return applovin对象
     */
    public static AppLovinSdk getAppLovinSdk(Context context) {
        return DeviceInfoHelper.getAppLovinSdk(context);
    }

    public static String getChannel() {
        return AdInitManager.getInstance().getChannel();
    }

    public static int getExtraAdTurn(){
        int adTurn = 0;
        compareInfo();
        // Unlike getAdTurn and getTurn, there is no preference fallback: the result is 0
        // whenever the config is absent.
        if (AdInitManager.getInstance().getAdConfig() != null){
            adTurn = AdInitManager.getInstance().getAdConfig().getExAdTurn();
        }
        return adTurn;
    }

    public static String getTimestamp(){
        compareInfo();
        String ts = "";
        // Returns an empty string when getResExt() is null; a non-null ResExt passes on whatever
        // getTs() returns.
        if (AdInitManager.getInstance().getResExt() != null) ts = AdInitManager.getInstance().getResExt().getTs();
        return ts;
    }

    /**
     * 获取互动广告配置
     *
     * @return json字符串
     */
    public static String getInteractiveConfigJson() {
        try {
            // Both the config and its interactive part must be present; otherwise, or if Gson
            // throws, null is returned.
            if (AdInitManager.getInstance().getAdConfig() != null && AdInitManager.getInstance().getAdConfig().getInteractiveConfig() != null) {
                initAdInfo(0.7899273F, -1284194977, 0.9784927817663004, false);
                return new Gson().toJson(AdInitManager.getInstance().getAdConfig().getInteractiveConfig());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        interactiveLog();
        return null;
    }

    public static String getDeviceInfo() {
        return WebViewLauncher.getCurrentModelId();
    }

    public static int getWindowOption(Activity activity) {
        // Reads the notch height through NotchHelper.getNotchHeight; getWindowOptionAlt uses
        // getDeviceNotchHeight on the same window instead.
        return NotchHelper.getInstance().getNotchHeight(activity.getWindow());
    }

    public static long getDaysSince(long time){
        interactiveLog();
        Date date = new Date(time);
        interactiveLog();
        // Formatting to a date-only pattern and parsing back truncates the time to local midnight
        // of that day, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dayString = format.format(date);
        adEmpty(0.5827609110427435, 0.4710045F);
        long day = 0L;
        // 取当天零点的时间戳
        long dayStart;
        try {
            Date parsed = format.parse(dayString);
            compareInfo();
            dayStart = parsed.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            dayStart = 0L;
        }
        initEventListener();
        // A failed parse, or a day that starts at or before the epoch, leaves day at 0.
        if (dayStart > 0L) {
            // Whole days from that midnight to now: a time from yesterday at 23:00, read today at
            // 10:00, gives 34 hours, which is 1 day. Math.abs makes a future day count as
            // positive.
            long diff = Math.abs((System.currentTimeMillis() - dayStart) / 1000);
            interactiveLog();
            day = diff / 86400;
        }
        adEmpty(0.25341607071299577, 0.43038797F);
        return day;
    }

    public static String getSdkVersion() {
        return AdInitManager.getInstance().getSdkVersion();
    }

    public static int getWindowOptionAlt(Activity activity) {
        return NotchHelper.getInstance().getDeviceNotchHeight(activity.getWindow());
    }

    public static String getDeviceExtra() {
        return WebViewLauncher.getCurrentUrl();
    }

    /**
     * 优先取广告配置中的turn，为0时取preference qfq_turn
     * @return turn
     */
    public static int getTurn() {
        compareInfo();
        int turn = 0;
        if (AdInitManager.getInstance().getAdConfig() != null){
            turn = AdInitManager.getInstance().getAdConfig().getTurn();
        }
        initEventListener();
        // Same fallback as getAdTurn, but it reads getTurn and the qfq_turn preference.
        if (turn == 0){
            turn = PrefsStore.getPrefInt(AdInitManager.getInstance().getContext(), "qfq_turn", 0);
        }
        adEmpty(0.7637680481756688, 0.92251074F);
        return turn;
    }

    public static UserInfoResponse getSettings() {
        return AdInitManager.getInstance().getUserModel();
    }

    public static int getRegisterDays(){
        initAdInfo(0.29456532F, 1389005468, 0.7720992271264785, true);
        long days = 0L;
        final AdConfigResponse.AdConfigModel config = AdInitManager.getInstance().getAdConfig();
        if (config != null){
            // register_time is handed to getDaysSince, which treats it as epoch milliseconds.
            days = getDaysSince(AdInitManager.getInstance().getAdConfig().getRegister_time());
            compareInfo();
            // A same-day registration (0 days) also falls back to the config's day field, so 0
            // comes out only if that field is 0 or the config is null. SensorsAnalytics reports 0
            // as the first day.
            if (days <= 0L) days = AdInitManager.getInstance().getAdConfig().getDay();
        }
        adEmpty(0.7826428151489057, 0.10622525F);
        return (int) days;
    }

    public static boolean openStorePage(){
        Context context = AdInitManager.getInstance().getContext();
        // The URL is built from the running app's package name; openMarket receives both the store
        // package and this URL, and its boolean is returned.
        String url = "https://play.google.com/store/apps/details?id=" + AdInitManager.getInstance().getContext().getPackageName();
        initAdInfo(0.17217767F, -1652205353, 0.7459416421602232, false);
        return DeviceInfoHelper.openMarket(context, "com.android.vending", url);
    }

    public static boolean hasWindowFlag(Activity activity) {
        return NotchHelper.getInstance().hasNotch(activity.getWindow());
    }

    public static void showDialog(Activity activity, CompleteListener listener) {
        DeviceInfoHelper.launchEvaluate(activity, listener);
        adEmpty(0.0891732980725578, 0.19770408F);
    }

    public static void logEvent(final int i, final String url, final String referrer, final Activity mActivity){
        // Shortcut that always passes isMainProcess as false.
        logEventWithFlag(i, url, referrer, mActivity, false);
    }

    public static void logEventWithFlag(int i, String url, String referrer, Activity mActivity, boolean isMainProcess) {
        WebViewLauncher.startWebViewActivity(i, url, referrer, mActivity, isMainProcess);
        initEventListener();
    }

    // 以下方法无实际作用，仅返回固定值

    public static boolean compareInfo() {
        return false;
    }

    public static void initEventListener() {
    }

    public static String interactiveLog() {
        return "ylajorgpv";
    }

    public static long adEmpty(double value, float weight) {
        return -793680430453906820L;
    }

    public static boolean initAdInfo(float weight, int code, double value, boolean flag) {
        return false;
    }

    public interface ConfigCallback {
        void onSuccess();
        void onError(String message);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
