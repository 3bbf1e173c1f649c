/* Stand-in for the IronSource SDK (see README: stubs/): interstitial loads answer on the main looper; impression revenue is left unset, never invented. */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
