/*
 * Stand-in for the Pangle ad SDK's mediation privacy settings (outside code).
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {

    boolean isCanUseOaid();
}
