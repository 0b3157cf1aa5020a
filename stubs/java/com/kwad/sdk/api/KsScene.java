/*
 * Stand-in for the Kuaishou ad SDK's ad request (outside code): the placement (posId) asked.
 */
package com.kwad.sdk.api;

public final class KsScene {

    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
