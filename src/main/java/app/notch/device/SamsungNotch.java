/*
 * Samsung's cutout config string; without it, no notch.
 */
package app.notch.device;

import android.view.Window;

import app.notch.impl.BaseNotchImpl;

public class SamsungNotch extends BaseNotchImpl {
    @Override
    public boolean isNotch(Window window) {
        android.content.res.Resources res = window.getContext().getResources();
        // The cutout config is looked up by name among the framework's string resources. An id of
        // 0 means the resource does not exist, and an empty string means no cutout is configured.
        int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id > 0 && !android.text.TextUtils.isEmpty(res.getString(id));
    }

    @Override
    public int getNotchHeight(Window window) {
        // Only the notch flag comes from Samsung; the height is NotchSizer's, which is 0 unless
        // its enabled flag is set.
        return isNotch(window) ? app.notch.rom.NotchSizer.getHeight(window.getContext()) : 0;
    }
}
