/*
 * An ad event that an app.ads.loader.AdLoader reports.
 */
package app.ads.loader;

public enum AdEvent {
    SHOW, CLICK, CLOSE, ERROR
}
