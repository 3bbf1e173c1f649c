/*
 * A device with no notch API: no notch, height 0.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class DefaultNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}
