/*
 * Oppo's notch system feature; the height is the status bar's.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class OppoNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public int getNotchHeight(Window window) {
        return isNotch(window) ? app.notch.rom.NotchSizer.getHeight(window.getContext()) : 0;
    }
}
