/*
 * Holds a custom controller for ad setup and is built through the nested Builder, which copies its
 * controller into a new config on each build() call.
 */
package com.quatatix.vivatb;

public final class WMAdConfig {
    private Object mTTMediationConfig;
    private WMCustomController customController;

    /**
     * Private, so instances come only from Builder.build().
     */
    private WMAdConfig() {

    }

    public WMCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(WMCustomController customController) {
        this.customController = customController;
    }
    public static class Builder {
        private WMCustomController customController;

        /**
         * Each call makes a fresh config, and a null controller is passed through unchanged.
         */
        public WMAdConfig build() {
            WMAdConfig config = new WMAdConfig();
            config.setCustomController(customController);
            return config;
        }

        public Builder customController(WMCustomController customController) {
            this.customController = customController;
            return this;
        }
    }
}
