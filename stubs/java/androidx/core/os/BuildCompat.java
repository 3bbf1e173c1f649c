/* Stand-in for an androidx class served only as an AAR (see README: stubs/); a plain working version of what the app calls. */
package androidx.core.os;

import android.os.Build;

public class BuildCompat {
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
