/*
 * Stand-in for the Pangle ad SDK's ad request (outside code): the slot's code id and user id.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    final String codeId;
    final String userId;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        userId = builder.userId;
    }

    public static class Builder {
        private String codeId;
        private String userId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
