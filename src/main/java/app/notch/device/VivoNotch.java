/*
 * Vivo's FtFeature notch query (0x20); without it, no notch.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class VivoNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        try {
            Class<?> feature = window.getContext().getClassLoader().loadClass("android.util.FtFeature");
            // isFeatureSupport is called statically with the flag 0x20. A missing class or method,
            // or any other reflection failure, is caught and reads as no notch.
            return (Boolean) feature.getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        // Vivo gives no size here, so a notched device reports the status bar height from
        // NotchSizer, or 0 while NotchSizer is disabled.
        return isNotch(window) ? app.notch.rom.NotchSizer.getHeight(window.getContext()) : 0;
    }
}
