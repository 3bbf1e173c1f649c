/*
 * Answers one load of an AdLoadCallbackHolder: the loaded ad, or an error.
 */
package app.ads.load;

import app.ads.fullscreen.AdCache;

public interface AdLoadListener<TAd> extends AdCache.LoadCallback<TAd> {
}
