/*
 * The app's identity and switches that AdManager.init hands to AdInitManager; built once by
 * UnityApplication.
 */
package app.ads;

/**
 * Fields are filled through Builder, except bundleId, which only setBundleId fills; any field
 * never set stays null, or false for the two flags.
 */
public class RequestParams {
    private String appId;
    private String appKey;
    private String appSecret;
    private String channel;
    private String platform;
    private String bundleId;
    private String adjustAppToken;
    private boolean testMode;
    private boolean logEnabled;

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getBundleId() {
        return bundleId;
    }

    /**
     * The app's package; AdManager.init sets it from the Application when the builder gave none.
     */
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    /**
     * Reports the testMode value given to Builder.setTestMode, false when it was never called.
     */
    public boolean isDebug() {
        return testMode;
    }

    /**
     * Each setter writes straight into the wrapped instance and returns the builder, so calls
     * chain, for example new Builder().setAppId(id).setChannel(ch).build().
     */
    public static class Builder {
        /**
         * The builder owns this one instance and build returns it as it is, not a copy: calling
         * build twice yields the same object, and a setter called after build changes params that
         * were already handed out.
         */
        private final RequestParams params = new RequestParams();

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            params.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            params.appSecret = appSecret;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setPlatform(String platform) {
            params.platform = platform;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            params.testMode = testMode;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            params.logEnabled = logEnabled;
            return this;
        }

        public RequestParams build() {
            return params;
        }
    }
}
