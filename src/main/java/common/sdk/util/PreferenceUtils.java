/*
 * Boolean flags kept in the app's preference file (the one PrefsStore writes).
 */
package common.sdk.util;

import android.content.Context;

import app.ads.manager.PrefsStore;

public class PreferenceUtils {
    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putValue(Context context, String key, boolean value) {
        PrefsStore.put(context, key, value);
    }
}
