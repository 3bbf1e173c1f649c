/*
 * The notch height that vendors without a size API report: the status bar height, when enabled.
 */
package app.notch.rom;

import android.content.Context;

public class NotchSizer {
    public static boolean enabled;

    public static int getHeight(Context context) {
        if (!enabled) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
