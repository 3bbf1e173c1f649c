/*
 * The ad layer's log: info lines under a tag.
 */
package app.ads.manager;

import android.util.Log;

public class LogUtil {
    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
