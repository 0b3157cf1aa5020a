/*
 * Stand-in for the Kuaishou ad SDK's ad request (outside code): the placement (posId) asked.
 * Its screen orientation (1 portrait, 2 landscape) and the extra data sent back with a reward go
 * into a bid token.
 */
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {

    final long posId;
    int screenOrientation;
    Map<String, String> rewardCallbackExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;
        private int screenOrientation;
        private Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> rewardCallbackExtraData) {
            this.rewardCallbackExtraData = rewardCallbackExtraData;
            return this;
        }

        public KsScene build() {
            KsScene scene = new KsScene(posId);
            scene.screenOrientation = screenOrientation;
            scene.rewardCallbackExtraData = rewardCallbackExtraData;
            return scene;
        }
    }
}
