/*
 * Stand-in for the Pangle ad SDK's loaded feed ad (outside code): built for the slot it was
 * loaded for with its eCPM, which its mediation manager holds.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {

    private final MediationNativeManager mediationManager;

    public TTFeedAd(String codeId, double ecpm) {
        mediationManager = new MediationNativeManager(codeId, ecpm, TTAdSdk.isMediation());
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }
}
