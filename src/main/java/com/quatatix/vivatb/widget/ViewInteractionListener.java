package com.quatatix.vivatb.widget;

import com.quatatix.vivatb.base.WMAdapterError;

/**
 * What a template reports of the native ad it shows.
 */
public interface ViewInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdShowError(WMAdapterError error);

    void onAdClose();
}
