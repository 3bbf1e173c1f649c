/*
 * A loader that AdCache can drive: it loads an ad, shows it, reports a failure and checks it.
 */
package app.ads.load;

import app.ads.fullscreen.AdCache;

public interface AdLoadCallbackHolder<TAd, TListener> extends AdCache.AdHandler<TAd, TListener> {
}
