/*
 * Stand-in for the vivasg SDK's consent module (outside code): no consent was collected through
 * it, so it answers UNKNOWN.
 */
package com.quatatix.vivasg.consent;

import android.content.Context;

public final class WindAdConsentInformation {

    private static final WindAdConsentInformation instance = new WindAdConsentInformation();

    public static WindAdConsentInformation getInstance(Context context) {
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
