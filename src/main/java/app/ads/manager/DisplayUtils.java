/*
 * Screen sizes and dp to pixel conversion from the context's display metrics.
 */
package app.ads.manager;

import android.content.Context;

/**
 * All conversions read the context's current display metrics, so results follow the density and
 * size of that context's resources.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before the int cast, which truncates, to round to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same result as dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Same result as dpToPx.
     */
    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
