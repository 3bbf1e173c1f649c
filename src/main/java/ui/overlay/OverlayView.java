/*
 * Base class for overlays built from one inflated loading layout. attach keeps weak references to
 * the container and its Activity, and inflates the view once. Subclasses implement onStatus to
 * place the view and use DelayedRunner for delayed work.
 */
package ui.overlay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ad.loader.factory.DelayedRunner;

import java.lang.ref.WeakReference;

import sdk.core.host.R;

/**
 * @desc 覆盖层抽象基类
 */
public abstract class OverlayView {

    /**
     * Weak references, so the overlay does not keep the container or the Activity alive.
     */
    public WeakReference<ViewGroup> containerRef = null;
    public WeakReference<Activity> activityRef = null;

    public Runnable timeoutTask;
    public View view;

    public DelayedRunner handler = new DelayedRunner();

    public abstract void onStatus(int status);

    public OverlayView() {
    }

    public void attach(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        // The container's context must be an Activity, or the cast throws a ClassCastException.
        activityRef = new WeakReference<>((Activity) containerRef.get().getContext());

        // The view is inflated once per instance and reused for every later container. It is
        // inflated from the application context, so a kept view holds no Activity.
        if (view == null) {
            view = LayoutInflater.from(containerRef.get().getContext().getApplicationContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }

}
