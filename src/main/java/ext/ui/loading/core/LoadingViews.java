/*
 * Holds the factory that makes the app's loading views, chosen once the ad config is known.
 */
package ext.ui.loading.core;

import android.content.Context;
import android.view.View;

import f.d.a.a.a;

public class LoadingViews {
    private static a.b factory;

    public static void setLoadingViewFactory(a.b loadingViewFactory) {
        factory = loadingViewFactory;
    }

    /**
     * The loading view for a state, made by the factory, or null before one is set.
     */
    public static View getLoadingView(Context context, Runnable retry, View old, int state) {
        return factory == null ? null : factory.a(new a.c(context, retry), old, state);
    }
}
