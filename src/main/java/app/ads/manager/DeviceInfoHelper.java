/*
 * Static helpers for an ad module. They cover status bar styling, a key-value cache with prefixed
 * keys, reading app version and manifest metadata, reading device identifiers, building a
 * persistent "vip" identifier, opening an app store page, simple ad-config checks, and
 * reflectively launching an evaluate flow. The identifier path runs from getUniqueId, which checks
 * preferences first, to generateVipId, which combines the advertising id and Android ID or falls
 * back to a stored file or a timestamp plus random suffix. The MAC path runs from getMacAddress,
 * which picks among getNetworkMacAddress, getMacFromFiles and getWifiMacAddress by SDK level. All
 * methods are static and share no mutable state apart from the MMKV, preference and file storage
 * they call into.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.os.BuildCompat;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import app.ads.config.AdInfo;
import app.ads.init.AdInitManager;
import app.ads.mediation.AdHelper;

public class DeviceInfoHelper {
    /**
     * A null activity is a no-op. When b is true on Lollipop and later, content is laid out behind
     * a transparent status bar, and b1 additionally requests dark status icons through the
     * light-status-bar flag. When b is false, a non-blank color string is parsed and handed to
     * StatusBarUtil; Color.parseColor throws IllegalArgumentException for an unparseable string
     * such as "red1".
     */
    public static void setStatusBarStyle(Activity activity, boolean b, String color, boolean b1) {
        if (activity == null) {
            return;
        }
        if (b) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                if (b1) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // The window only honours setStatusBarColor when the translucent-status flag is
                // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag changes must
                // precede the color call.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (!isBlank(color)) {
            StatusBarUtil.setStatusBarColor(activity, Color.parseColor(color), 0);
        }
    }

    /**
     * Blank keys are ignored. Every key is namespaced with "vipc", so "token" is passed as
     * "vipctoken"; getCache and removeCache apply the same prefix and must stay in step with it.
     */
    public static void putCache(String cacheKey, String value) {
        if (isBlank(cacheKey)) {
            return;
        }
        MMKV.defaultMMKV().encode("vipc" + cacheKey, value);
    }

    /**
     * A null or empty key returns null without touching MMKV.
     */
    public static String getCache(String cacheKey) {
        if (!isBlank(cacheKey)) {
            return MMKV.defaultMMKV().decodeString("vipc" + cacheKey);
        }
        return null;
    }

    public static void removeCache(String cacheKey) {
        if (!isBlank(cacheKey)) {
            MMKV.defaultMMKV().removeValueForKey("vipc" + cacheKey);
        }
    }

    /**
     * Returns the manifest versionName, or null when context is null or the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return null;
        }
        String appVersion = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * The pattern yields 12 digits (two each for year, month, day, hour, minute, second) in the
     * default time zone, so ids built from it sort by creation time.
     */
    public static String getFormattedTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    /**
     * An id counts as valid only if it is non-empty and contains at least one character other than
     * '-' and '0'; "0-00" is rejected while "0-01" is accepted.
     */
    public static boolean isValidId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            for (char c : deviceId.toCharArray()) {
                if (c != '-' && c != '0') {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds 8 characters, each chosen by a coin flip: a digit '0'..'9' (random*10 truncated) or a
     * letter 'a'..'f' (random*6 truncated). The result is always 8 lowercase hex-range characters.
     */
    public static String randomString() {
        String randomString = "";
        for (int i = 0; i < 8; i++) {
            int type = (int) (Math.random() * 2);

            char letter = 0;
            switch (type) {
                case 0:
                    letter = (char) (Math.random() * 10 + '0');
                    break;
                case 1:
                    letter = (char) (Math.random() * 6 + 'a');
                    break;
            }
            randomString = randomString + letter;
        }
        return randomString;
    }

    /**
     * With an empty or invalid advertising id, the value stored in "system.dat" is reused when
     * storage permission is granted, or a new one is created and written there. Without
     * permission, a new "vip" + 12-digit time + 8 random characters (23 characters) is made on
     * every call. Any exception on that path falls back to an Android-ID hash. With a valid
     * advertising id, the result is "vip" plus SignUtil.md5Half of the Android ID concatenated
     * with that id.
     */
    public static String generateVipId(Context context, String gadId) {
        String result;
        if (ValidationHelper.isEmpty(gadId) || !isValidId(gadId)) {
            try {
                if (PermissionHelper.hasStoragePermission(context)) {
                    DownloadFileStore store = new DownloadFileStore(context);
                    String vipId = store.readDownloadFile("system.dat");
                    if (isBlank(vipId)) {
                        result = "vip" + getFormattedTime() + randomString();
                        store.writeDownloadFile("system.dat", result);
                    } else {
                        result = vipId;
                    }

                } else {
                    result = "vip" + getFormattedTime() + randomString();
                }
            } catch (Exception e) {
                String androidId = getAndroidId(context);
                result = "vip" + SignUtil.md5Half(androidId);
            }
        } else {
            String androidId = getAndroidId(context);
            result = "vip" + SignUtil.md5Half(androidId.concat(gadId));
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the settings lookup fails.
     */
    public static String getAndroidId(Context activity) {
        String androidId;
        try {
            androidId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            androidId = null;
        }
        return androidId;
    }

    /**
     * Returns null if context is null, key is empty, the app has no metadata bundle, or the
     * package is not found. Values go through string concatenation, so an integer 5 becomes "5"
     * and an absent key becomes the four-letter string "null" rather than null.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        value = applicationInfo.metaData.get(key) + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static AppLovinSdk getAppLovinSdk(Context context) {
        return AdInitManager.getInstance().getAppLovinSdk(context);
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread, so the
     * lookup runs on a new thread. The callback is invoked on that worker thread, with null when
     * one of the three caught failures occurs.
     */
    public static void fetchAdvertisingId(final Context context, final IdCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String gadId = null;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    gadId = adInfo.getId();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                callback.onResult(gadId);
            }
        });
        thread.start();
    }

    /**
     * Only null and "" are blank; a string of spaces is not.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.equals(""));
    }

    /**
     * True on API 29 and above, or on a preview build that BuildCompat reports as Q.
     */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ();
    }

    /**
     * Never returns null: "" is returned on Q and later, without phone permission, when the
     * telephony manager yields null, or on any exception.
     */
    public static final String getDeviceId(Context context) {
        if (isAtLeastQ()) {
            return "";
        }

        if (!PermissionHelper.hasPhonePermission(context)) {
            return "";
        }

        try {
            String deviceId = "";
            TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            if (null == (deviceId = tm.getDeviceId())) {
                deviceId = "";
            }
            return deviceId;
        } catch (SecurityException ex) {
            ex.printStackTrace();
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Below Marshmallow it reads WifiInfo directly. On Marshmallow it tries network interfaces and
     * then sysfs files. Above Marshmallow it tries network interfaces and then WifiInfo. The
     * result may be "" (null context), null, or a MAC string.
     */
    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        String macAddress = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else {
            // Android 6.0
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                macAddress = getNetworkMacAddress();
                if (TextUtils.isEmpty(macAddress))
                    macAddress = getMacFromFiles();
            } else {
                macAddress = getNetworkMacAddress();
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getWifiMacAddress(context);
                }
            }
        }
        return macAddress;
    }

    /**
     * Walks the interfaces until the first one named wlan0 or eth0, returning null if the
     * enumeration runs out first. Each address byte is formatted as two uppercase hex digits plus
     * ':', the trailing colon is removed, and the text is lowercased; bytes 0x0A,0x1B give
     * "0A:1B:", then "0A:1B", then "0a:1b". Any exception yields null.
     */
    public static String getNetworkMacAddress() {
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            // first interface named wlan0 or eth0
            do {
                if (!interfaces.hasMoreElements()) {
                    return null;
                }
                networkInterface = interfaces.nextElement();
            } while (!"wlan0".equals(networkInterface.getName()) && !"eth0".equals(networkInterface.getName()));

            byte[] addr = networkInterface.getHardwareAddress();
            if (addr != null && addr.length != 0) {
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    buf.append(String.format("%02X:", b));
                }
                // Guards deleteCharAt against an empty buffer, though the length check above
                // already ensures at least one byte.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString().toLowerCase(Locale.getDefault());
            }
            return macAddress;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" when the WiFi service is unavailable; otherwise returns whatever WifiInfo
     * reports.
     */
    public static String getWifiMacAddress(Context context) {
        String macAddress = "";
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        }
        return macAddress;
    }

    /**
     * Tries the three sysfs paths in order and returns the first non-null first line. Per-path
     * failures are swallowed, so null means every path failed or was empty.
     */
    public static String getMacFromFiles() {
        String macAddress = null;
        try {
            String[] path = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};
            for (int i = 0; i < path.length; i++) {
                try {
                    macAddress = readFirstLine(path[i]);
                    if (macAddress != null)
                        return macAddress;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * Returns the file's first line or null. All exceptions, including a missing file, are
     * swallowed, and both readers are closed in finally whether or not reading succeeded.
     */
    public static String readFirstLine(String filePath) {
        String result = null;
        BufferedReader reader = null;
        FileReader file = null;
        try {
            file = new FileReader(filePath);
            reader = new BufferedReader(new FileReader(filePath), 1024);

            String line = reader.readLine();
            if (line != null) {
                result = line;
            }
        } catch (Exception e) {
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }


    /**
     * The id is cached in preferences, so only the first call, or a call after the stored value
     * becomes blank, generates one; later calls return the same string even if the advertising id
     * changes.
     */
    public static String getUniqueId(Context context) {
        String uniqueId = PrefsStore.getPrefString(context, "QfqUnique", null);
        if (!isBlank(uniqueId)) {
            return uniqueId;
        }

        String gadId = AdInitManager.getInstance().getGaid();
        uniqueId = DeviceInfoHelper.generateVipId(context, gadId);
        PrefsStore.putPrefString(context, "QfqUnique", uniqueId);
        return uniqueId;
    }

    /**
     * The first intent always targets this app's own listing, taken from AdInitManager's context
     * rather than from a parameter, and is restricted to the store app given by packageName. If
     * nothing resolves it, marketUrl is opened with any handler. Returns false when neither
     * resolves or when starting the activity throws ActivityNotFoundException.
     */
    public static boolean openMarket(Context context, String packageName, String marketUrl) {
        boolean successful;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + AdInitManager.getInstance().getContext().getPackageName()));
            intent.setPackage(packageName);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUrl));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    return false;
                }
            }
            successful = true;
        } catch (ActivityNotFoundException e) {
            successful = false;
        }
        return successful;
    }

    public static boolean isAdIdValid(AdInfo adInfo) {
        return adInfo != null && !isBlank(adInfo.getAdId());
    }

    /**
     * Ads count as on when a config has been loaded and its adTurn value is non-zero.
     */
    public static boolean isAdTurnOn() {
        return AdInitManager.getInstance().getAdConfig() != null && AdInitManager.getInstance().getAdConfig().getAdTurn() != 0;
    }

    /**
     * The target class and its nested listener interface are loaded by name. A dynamic proxy of
     * that interface, backed by CompleteHandler, is passed to the static launchGoogleEvaluate;
     * because the method is static, the receiver given to invoke is ignored. On any failure, such
     * as a missing class or method, the listener completes immediately so callers are not left
     * waiting.
     */
    public static void launchEvaluate(Activity activity, AdHelper.CompleteListener listener) {
        try {
            Class<?> mainApiClass = Class.forName("f.n.a.a");
            Class<?> listenerClass = Class.forName("f.n.a.a$a");
            Class<?>[] listeners = new Class[]{listenerClass};
            Object handler = Proxy.newProxyInstance(activity.getClassLoader(), listeners, new CompleteHandler(listener));
            Method jumpMethod = mainApiClass.getDeclaredMethod("launchGoogleEvaluate", Activity.class, listenerClass);
            jumpMethod.invoke(mainApiClass, activity, handler);
        } catch (Exception e) {
            listener.onComplete();
            e.printStackTrace();
        }
    }

    /**
     * Receives the advertising id from fetchAdvertisingId, or null on failure, on a background
     * thread.
     */
    public interface IdCallback {
        void onResult(String id);
    }

    /**
     * Forwards only calls named onComplete to the wrapped listener. Every other proxied method is
     * ignored and returns null, as does any call made while the listener is null.
     */
    public static class CompleteHandler implements InvocationHandler {
        public AdHelper.CompleteListener callback;

        public CompleteHandler(AdHelper.CompleteListener listener) {
            callback = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method != null && !isBlank(method.getName()) && callback != null) {
                if ("onComplete".equals(method.getName())) {
                    callback.onComplete();
                }
            }
            return null;
        }
    }
}
