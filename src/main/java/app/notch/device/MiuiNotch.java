/*
 * MIUI's notch flag (system property ro.miui.notch); the height is the status bar's.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class MiuiNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        return "1".equals(app.notch.rom.SystemProp.getInstance().getProperty("ro.miui.notch"));
    }

    @Override
    public int getNotchHeight(Window window) {
        return isNotch(window) ? app.notch.rom.NotchSizer.getHeight(window.getContext()) : 0;
    }
}
