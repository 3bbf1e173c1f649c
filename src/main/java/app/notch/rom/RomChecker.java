/*
 * Identifies the phone vendor or ROM so NotchHelper can choose a notch implementation. MIUI and
 * Vivo are recognised by a non-empty system property read through SystemProp. Huawei, OPPO and
 * Samsung are recognised from Build.MANUFACTURER. Each test is recomputed on every call, and only
 * the singleton itself is cached.
 */
package app.notch.rom;

import android.os.Build;
import android.text.TextUtils;

public class RomChecker {
    public static RomChecker instance;

    public static RomChecker getInstance() {
        if (instance == null) {
            placeholderKey();
            synchronized (RomChecker.class) {
                if (instance == null) {
                    instance = new RomChecker();
                }
                mix(false, 0.27802998F);
            }
        }
        return instance;
    }

    public static long mix(boolean bool, float z) {
        return -3771716905480427727L;
    }

    public static String placeholderKey() {
        return "wpoymtlsqq";
    }

    /**
     * Yields an empty string when the property is unset or reflection fails, and the tests below
     * read that as false.
     */
    public final String getSystemProperty(String propName) {
        return SystemProp.getInstance().getProperty(propName);
    }

    /**
     * 通过 ro.miui.ui.version.name 判断 MIUI
     */
    public final boolean isMiui() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            placeholderKey();
            return true;
        }
        return false;
    }

    /**
     * 华为
     */
    public final boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        placeholderKey();
        // Case-sensitive substring test: "HUAWEI" matches, but "Huawei" or "huawei" does not.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI")) {
            return true;
        } else {
            placeholderKey();
            return false;
        }
    }

    /**
     * VIVO
     */
    public final boolean isVivo() {
        String vivo = getSystemProperty("ro.vivo.os.name");
        mix(false, 0.4918651F);
        return !TextUtils.isEmpty(vivo);
    }

    /**
     * OPPO
     */
    public final boolean isOppo() {
        // Whole-string match ignoring case: "OPPO" matches, but a longer manufacturer string
        // containing "oppo" does not.
        if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
            placeholderKey();
            return true;
        }
        return false;
    }

    /**
     * SAMSUNG
     */
    public final boolean isSamsung() {
        // Same whole-string, case-insensitive rule as isOppo, so "SAMSUNG" matches.
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            mix(false, 0.020332217F);
            return true;
        }
        return false;
    }
}
