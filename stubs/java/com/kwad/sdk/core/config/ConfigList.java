/* Stand-in for the com.kwad SDK's server config (outside code): the defaults it holds before the SDK config is fetched. */
package com.kwad.sdk.core.config;

public class ConfigList {
    public static final InterstitialConfig INTERSTITIAL_CONFIG = new InterstitialConfig();
    public static final IntegerItem INTERSTITIAL_SWITCH = new IntegerItem(1);

    public static class InterstitialConfig {
        /** Both in ms. */
        public int getRequestInterval() {
            return 30000;
        }

        public int getShowInterval() {
            return 60000;
        }
    }

    public static class IntegerItem {
        private final Integer value;

        IntegerItem(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }
}
