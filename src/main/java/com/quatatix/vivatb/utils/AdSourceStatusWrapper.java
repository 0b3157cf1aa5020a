/*
 * Forwards each ad source bidding and loading event to the listener given at construction. Callers
 * can report events without checking whether the app set a listener.
 */
package com.quatatix.vivatb.utils;

import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * Hands each ad source event on to the app's listener, which may be null.
 */
public class AdSourceStatusWrapper implements WMAdSourceStatusListener {

    /**
     * May be null. Every method checks it before forwarding, so with null each event is dropped.
     */
    private final WMAdSourceStatusListener listener;

    public AdSourceStatusWrapper(WMAdSourceStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdSourceBiddingStart(AdInfo adInfo) {
        if (listener != null) listener.onAdSourceBiddingStart(adInfo);
    }

    @Override
    public void onAdSourceBiddingSuccess(AdInfo adInfo) {
        if (listener != null) listener.onAdSourceBiddingSuccess(adInfo);
    }

    @Override
    public void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error) {
        // Failure events pass the adapter error through unchanged.
        if (listener != null) listener.onAdSourceBiddingFailed(adInfo, error);
    }

    @Override
    public void onAdSourceLoadStart(AdInfo adInfo) {
        if (listener != null) listener.onAdSourceLoadStart(adInfo);
    }

    @Override
    public void onAdSourceLoadSuccess(AdInfo adInfo) {
        if (listener != null) listener.onAdSourceLoadSuccess(adInfo);
    }

    @Override
    public void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error) {
        if (listener != null) listener.onAdSourceLoadFailed(adInfo, error);
    }
}
