/*
 * Stand-in for the Pangle ad SDK's mediation manager of a loaded native ad (outside code).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {

    public MediationNativeManager(String slotId, double ecpm, boolean mediation) {
        super(slotId, ecpm, mediation);
    }
}
