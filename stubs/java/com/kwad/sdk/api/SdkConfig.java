/*
 * Stand-in for the Kuaishou ad SDK's init config (outside code).
 */
package com.kwad.sdk.api;

public final class SdkConfig {

    final String appId;
    final String appKey;
    final String appName;
    final KsCustomController customController;
    final boolean showNotification;
    final boolean debug;
    final KsInitCallback startCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        appName = builder.appName;
        customController = builder.customController;
        showNotification = builder.showNotification;
        debug = builder.debug;
        startCallback = builder.startCallback;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String appName;
        private KsCustomController customController;
        private boolean showNotification;
        private boolean debug;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder customController(KsCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }

        @Override
        public String toString() {
            return "SdkConfig.Builder{appId=" + appId + "}";
        }
    }
}
