/*
 * The loading overlay a full-screen ad loader puts over its activity's content while it works: a
 * ProgressOverlay. A close request shows it as done; dismiss takes it away.
 */
package app.overlay;

import android.app.Activity;
import android.view.ViewGroup;

import ui.overlay.ProgressOverlay;

public class AdOverlay {
    private final ProgressOverlay progress = new ProgressOverlay();

    public AdOverlay attach(Activity activity) {
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                progress.attach(content);
            }
        }
        return this;
    }

    public void onCloseRequested() {
        if (progress.containerRef != null) {
            progress.onStatus(2);
        }
    }

    public void dismiss() {
        if (progress.view != null && progress.view.getParent() != null) {
            ((ViewGroup) progress.view.getParent()).removeView(progress.view);
        }
    }
}
