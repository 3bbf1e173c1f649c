/*
 * The preload side of a loader under the name some loaders implement; it is an AdLoadable.
 */
package app.ads;

public interface AdPreloader extends AdLoadable {
}
