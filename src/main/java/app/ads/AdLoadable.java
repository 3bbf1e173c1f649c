/*
 * A loader that can load its ad ahead of showing it.
 */
package app.ads;

import ad.callback.ResultCallback;

public interface AdLoadable {
    void preloadAd(ResultCallback callback);
}
