/*
 * Android P and later: the window's display cutout.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class PieNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        // Only a cutout that pushes the safe area down from the top counts, so a cutout on a side
        // or at the bottom reads as no notch.
        return getNotchHeight(window) > 0;
    }

    @Override
    public int getNotchHeight(Window window) {
        // getRootWindowInsets is null while the decor view is not attached, and that case gives 0
        // like a missing cutout.
        android.view.WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null || insets.getDisplayCutout() == null) {
            return 0;
        }
        return insets.getDisplayCutout().getSafeInsetTop();
    }
}
