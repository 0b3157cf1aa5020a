/*
 * Stand-in for the Kuaishou ad SDK's video play options (outside code); none is used.
 */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
