/*
 * Stand-in for the Pangle ad SDK's init config (outside code).
 */
package com.bytedance.sdk.openadsdk;

/**
 * Holds the init settings the stub SDK reads: app id, mediation and multi-process flags, and data.
 * appName, titleBarTheme, allowShowNotify, directDownloadNetworkType and customController are
 * dropped, unlike Pangle, which keeps them.
 */
public final class TTAdConfig {

    final String appId;
    final boolean useMediation;
    final boolean supportMultiProcess;
    private String data;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        useMediation = builder.useMediation;
        supportMultiProcess = builder.supportMultiProcess;
        data = builder.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class Builder {
        private String appId;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
