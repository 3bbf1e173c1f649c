/*
 * Adds an ad container to the activity's main layout, and hides a container by emptying it.
 */
package game.bridge.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void attachToLayout(Activity activity, ViewGroup layout, ViewGroup container) {
        // Any null argument makes the call do nothing.
        if (activity == null || layout == null || container == null) {
            return;
        }
        // The view changes are posted to the UI thread, so the call can come from any thread but
        // takes effect later.
        activity.runOnUiThread(() -> {
            // The container is added only while it has no parent, so repeated calls just show it
            // again instead of adding a view that already has a parent.
            if (container.getParent() == null) {
                layout.addView(container);
            }
            container.setVisibility(View.VISIBLE);
        });
    }

    public static void hideView(Activity activity, ViewGroup container) {
        if (activity == null || container == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Hiding drops the container's children while it stays in the layout, so showing it
            // again needs new content.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        });
    }
}
