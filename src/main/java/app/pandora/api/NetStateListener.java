/*
 * Told when the device's network connection comes or goes.
 */
package app.pandora.api;

public interface NetStateListener {
    void netContent(boolean connected);
}
