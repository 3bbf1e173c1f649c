/*
 * Holds the factory that makes the app's loading views, chosen once the ad config is known.
 */
package ext.ui.loading.core;

import f.d.a.a.a;

public class LoadingViews {
    private static a.b factory;

    public static void setLoadingViewFactory(a.b loadingViewFactory) {
        factory = loadingViewFactory;
    }
}
