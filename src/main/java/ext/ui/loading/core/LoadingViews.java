/*
 * Holds the factory that makes the app's loading views, chosen once the ad config is known.
 */
package ext.ui.loading.core;

import com.billy.android.loading.Gloading;

public class LoadingViews {
    private static Gloading.Adapter factory;

    public static void setLoadingViewFactory(Gloading.Adapter loadingViewFactory) {
        factory = loadingViewFactory;
    }
}
