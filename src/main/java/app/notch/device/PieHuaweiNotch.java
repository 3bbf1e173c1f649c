/*
 * Huawei on Android P and later: the display cutout, else Huawei's own notch API.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class PieHuaweiNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        return new PieNotch().isNotch(window) || new HuaweiNotch().isNotch(window);
    }

    @Override
    public int getNotchHeight(Window window) {
        int height = new PieNotch().getNotchHeight(window);
        return height > 0 ? height : new HuaweiNotch().getNotchHeight(window);
    }
}
