/*
 * Stand-in for the Pangle ad SDK's mediation manager of a loaded ad (outside code): it holds the
 * best eCPM of the ad's slot, and tells it only when the SDK runs with mediation on.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private final MediationAdEcpmInfo bestEcpm;
    private final boolean mediation;

    public MediationBaseManager(String slotId, double ecpm, boolean mediation) {
        this.bestEcpm = new MediationAdEcpmInfo(slotId, ecpm);
        this.mediation = mediation;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return mediation ? bestEcpm : null;
    }
}
