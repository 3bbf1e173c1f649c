/*
 * The screen width in pixels.
 */
package common.sdk.util;

import android.content.Context;

import app.ads.manager.DisplayUtils;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        // Hands the context to DisplayUtils and returns its answer unchanged.
        return DisplayUtils.getScreenWidth(context);
    }
}
