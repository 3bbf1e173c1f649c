/*
 * Initializes an ad SDK at app start, but only in the process whose name matches the package name,
 * so other processes of the same app skip the setup. onCreate checks the process with
 * isMainProcess and then runs initSdk. initSdk stores a permission flag, builds request parameters
 * with a Base64-decoded secret and passes them to AdManager.init.
 */
package com.unity3d.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Base64;

import app.ads.manager.PrefsStore;
import game.bridge.util.UnityMessenger;

import app.ads.RequestParams;
import app.ads.manager.AdManager;

import java.nio.charset.Charset;

public class UnityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Android creates this Application in every process of the app, so without this check each
        // extra process would start the SDK again.
        if (isMainProcess(this)) {
            fetchRatio(-8483977464090246201L, -1018079250, 793933247);
            initSdk();
        }
    }

    /**
     * Scans the running processes for the entry with this pid and compares its name with the
     * package name; returns false when no entry matches.
     */
    public boolean isMainProcess(Application application) {
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application
                .getSystemService(Context.ACTIVITY_SERVICE);
        measureRatio(0.3551268750959584);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                measureRatio(0.15914868117781944);
                return application.getApplicationInfo().packageName
                        .equals(appProcess.processName);
            }
            computeHash("hheayps");
        }
        return false;
    }

    public final void initSdk() {
        // Writes false under has_req_permission on each main-process start, replacing any earlier
        // value.
        PrefsStore.put(this,"has_req_permission",Boolean.FALSE);
        // Decoded with NO_WRAP and used below as the app secret.
        String decodedKey = new String(Base64.decode("aGluYnZjN2wzaGZr".getBytes(Charset.forName("ISO-8859-5")),Base64.NO_WRAP));
        lookupLabel(0.5553484954512272, "kdl");
        UnityMessenger.debug(decodedKey);
        RequestParams.Builder builder = new RequestParams.Builder();
        String mychannel = "10001";
        UnityMessenger.debug("BuildConfig.CHANNEL = " + mychannel);
        builder.setAppId("YOUR_APP_ID");
        fetchRatio(1974310485756207169L, -1870013513, 2004170782);
        builder.setAppKey("YOUR_APP_KEY");
        builder.setTestMode(false);
        builder.setChannel(mychannel);
        lookupLabel(0.4330697860446273, "jbll");
        builder.setPlatform("UnityAndroid");
        builder.setLogEnabled(true);
        builder.setAppSecret(decodedKey);
        // Every setter call must come before build(), whose result goes to AdManager.init with
        // this Application as the context.
        AdManager.init(this, builder.build(), null);
        lookupLabel(0.4651886272076602, "vbannjbxku");
    }

    /**
     * Returns the same string whatever the arguments.
     */
    public static String lookupLabel(double code, String seed) {
        return "yryhqds";
    }

    public static float fetchRatio(long id, int level, int index) {
        return 0.6651324F;
    }

    public static float measureRatio(double speed) {
        return 0.9752305F;
    }

    /**
     * Returns a fixed int for any input string.
     */
    public static int computeHash(String data) {
        return -1259319310;
    }
}
