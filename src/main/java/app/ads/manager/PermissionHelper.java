/*
 * Answers whether the app holds the storage and phone permissions it reads device ids with.
 */
package app.ads.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {
    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPhonePermission(Context context) {
        return isGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The "ot" flag of the device report: whether the app may draw over other apps.
     */
    public static boolean isOtEnabled() {
        Context context = app.ads.init.AdInitManager.getInstance().getContext();
        return context != null && android.provider.Settings.canDrawOverlays(context);
    }

    private static boolean isGranted(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
