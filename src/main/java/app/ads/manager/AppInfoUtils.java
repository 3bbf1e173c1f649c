/*
 * The installed app's version name, or "" when the package manager has none.
 */
package app.ads.manager;

import android.content.Context;

public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
