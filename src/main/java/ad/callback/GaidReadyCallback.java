/*
 * Told by AdInitManager when the device's advertising id is known and init goes on.
 */
package ad.callback;

public interface GaidReadyCallback {
    void prepare();
}
