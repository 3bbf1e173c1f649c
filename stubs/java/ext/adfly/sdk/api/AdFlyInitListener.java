/* Stand-in for the AdFly SDK (see README: stubs/): initialize answers its listener. */
package ext.adfly.sdk.api;

public interface AdFlyInitListener {
    void onInitializationFinished();
}
