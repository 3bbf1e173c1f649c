/*
 * Told once the ad config is saved; it keeps the application for the work that waits for the
 * config.
 */
package app.ads.init;

import android.app.Application;

public class PostConfigInitializer {
    private static final PostConfigInitializer INSTANCE = new PostConfigInitializer();
    public Application application;

    public static PostConfigInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
