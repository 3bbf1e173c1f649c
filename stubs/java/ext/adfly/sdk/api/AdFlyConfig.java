/* Stand-in for the AdFly SDK (see README: stubs/): initialize answers its listener. */
package ext.adfly.sdk.api;

/**
 * Builder values pass straight into the config, with no check for a missing key or secret.
 */
public class AdFlyConfig {
    public final String appKey;
    public final String secret;

    AdFlyConfig(String appKey, String secret) {
        this.appKey = appKey;
        this.secret = secret;
    }

    public static class AdFlyConfigBuilder {
        private String appKey;
        private String secret;

        public AdFlyConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AdFlyConfigBuilder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public AdFlyConfig build() {
            return new AdFlyConfig(appKey, secret);
        }
    }
}
