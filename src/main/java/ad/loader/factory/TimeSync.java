/*
 * The time used to sign requests: the device clock plus the offset to the backend's clock, which
 * start learns from the backend's Date header on a worker thread before it runs its task.
 */
package ad.loader.factory;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.api.ApiClient;

public class TimeSync {
    private static volatile long offset;

    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }

    public static void start(Application application, Runnable task) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.getInstance().getBaseUrl()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("HEAD");
                long serverTime = connection.getDate();
                connection.disconnect();
                if (serverTime > 0) {
                    offset = serverTime - System.currentTimeMillis();
                }
            } catch (Exception ignored) {
            }
            new Handler(Looper.getMainLooper()).post(task);
        }).start();
    }
}
