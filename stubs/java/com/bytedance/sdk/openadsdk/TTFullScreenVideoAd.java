/*
 * Stand-in for the Pangle ad SDK's loaded full-screen video ad (outside code): built for the slot it was
 * loaded for with its eCPM, which its mediation manager holds.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    private final MediationBaseManager mediationManager;

    public TTFullScreenVideoAd(String codeId, double ecpm) {
        mediationManager = new MediationBaseManager(codeId, ecpm, TTAdSdk.isMediation());
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
