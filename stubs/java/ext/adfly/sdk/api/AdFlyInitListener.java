/* Stand-in for an outside SDK class (see README: stubs/). */
package ext.adfly.sdk.api;

public interface AdFlyInitListener {
}
