/*
 * Stand-in for the Pangle ad SDK's default mediation privacy settings (outside code).
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {

    @Override
    public boolean isCanUseOaid() {
        return true;
    }
}
