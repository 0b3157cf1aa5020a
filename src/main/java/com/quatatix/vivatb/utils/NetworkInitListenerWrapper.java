/*
 * Lets callers fire success, failure and before-init events without checking for a listener; each
 * event goes through unchanged when one exists and is dropped otherwise.
 */
package com.quatatix.vivatb.utils;

import com.quatatix.vivatb.WMNetworkInitListener;

/**
 * Hands each network init event on to the app's listener, which may be null.
 */
public class NetworkInitListenerWrapper implements WMNetworkInitListener {

    /**
     * Fixed at construction, so a wrapper made without a listener stays silent for its whole life.
     */
    private final WMNetworkInitListener listener;

    public NetworkInitListenerWrapper(WMNetworkInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkInitSuccess(int adnId) {
        if (listener != null) listener.onNetworkInitSuccess(adnId);
    }

    @Override
    public void onNetworkInitFailed(int adnId, int errorCode, String msg) {
        if (listener != null) listener.onNetworkInitFailed(adnId, errorCode, msg);
    }

    @Override
    public void onNetworkInitBefore(int adnId, Object object) {
        if (listener != null) listener.onNetworkInitBefore(adnId, object);
    }
}
