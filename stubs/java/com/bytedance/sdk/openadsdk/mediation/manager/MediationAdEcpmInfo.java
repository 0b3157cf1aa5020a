/*
 * Stand-in for the Pangle ad SDK's eCPM info of a loaded ad (outside code): the slot the ad was
 * loaded for and its eCPM.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {

    private final String slotId;
    private final double ecpm;

    public MediationAdEcpmInfo(String slotId, double ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return String.valueOf(ecpm);
    }
}
