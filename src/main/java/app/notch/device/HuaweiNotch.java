/*
 * Huawei's notch API (HwNotchSizeUtil) below Android P; without it, no notch.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

/**
 * Both methods look up Huawei's utility class by name through the window's class loader, so on
 * devices without it the lookup throws and the catch turns that into no notch.
 */
public class HuaweiNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // hasNotchInScreen is called statically with a null receiver, and its boxed result is
            // unboxed as the answer.
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        // The notch check runs first, so a device reporting no notch returns 0 without asking for
        // a size.
        if (!isNotch(window)) {
            return 0;
        }
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The second element of the returned int array is taken as the height; a missing
            // method, a non-array result or a too-short array all end in the catch and give 0.
            return ((int[]) util.getMethod("getNotchSize").invoke(null))[1];
        } catch (Exception e) {
            return 0;
        }
    }
}
