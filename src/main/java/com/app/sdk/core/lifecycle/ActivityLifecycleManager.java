/*
 * Follows the app's activities (lifecycle callbacks registered by init) so that the ad layer can
 * name the top one, finish one by class name, or finish them all to leave the app.
 */
package com.app.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    /**
     * Activities in creation order, added on create and removed on destroy, so the list holds each
     * live activity created after init; the last one counts as the top.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // Only the first init registers the callbacks; later calls, even with another Application,
        // are ignored, so no callback arrives twice.
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public String getTopActivityName() {
        // "Top" here means the most recently created activity still alive, not the resumed one;
        // with none it gives an empty string.
        return activities.isEmpty() ? "" : activities.get(activities.size() - 1).getClass().getName();
    }

    public void finishActivity(String className) {
        // The loop walks a copy, so a removal through onActivityDestroyed while it runs cannot
        // break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // The full class name must match exactly, and every live instance of that class is
            // finished.
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            // finish only asks each activity to close; each one leaves the list when its
            // onActivityDestroyed arrives.
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Start, resume, pause, stop and state saving leave the list as it is.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
