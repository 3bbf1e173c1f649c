/*
 * Told by AdInitManager when the device's advertising id is known and init goes on.
 */
package ad.callback;

public interface DataSource2 {
    void prepare();
}
