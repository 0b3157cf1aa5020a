/*
 * Stand-in for the Pangle ad SDK's loaded express native ad (outside code): built for the slot it was
 * loaded for with its eCPM, which its mediation manager holds.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTNativeExpressAd {

    private final MediationNativeManager mediationManager;

    public TTNativeExpressAd(String codeId, double ecpm) {
        mediationManager = new MediationNativeManager(codeId, ecpm, TTAdSdk.isMediation());
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }
}
