/*
 * The loading overlay a full-screen ad loader puts over its activity's content: a ProgressOverlay,
 * inflated only when a close request shows it as done; dismiss takes it away.
 */
package app.overlay;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import ui.overlay.ProgressOverlay;

public class AdOverlay {
    private final ProgressOverlay progress = new ProgressOverlay();
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public AdOverlay attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    public void onCloseRequested() {
        Activity activity = activityRef.get();
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content != null) {
            progress.attach(content);
            progress.onStatus(2);
        }
    }

    public void dismiss() {
        if (progress.view != null && progress.view.getParent() != null) {
            ((ViewGroup) progress.view.getParent()).removeView(progress.view);
        }
    }
}
