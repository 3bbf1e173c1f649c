/*
 * Shows a short toast on the main thread.
 */
package app.ads.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Callers may be on any thread: the toast is always posted to the main looper.
 */
public class ToastUtil {
    public static void show(final Context context, final String message) {
        // A null context or a null or empty message returns silently with no toast.
        if (context == null || ValidationHelper.isEmpty(message)) {
            return;
        }
        // Posting means the toast shows after the caller returns, not during the call.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Same behaviour as show.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
