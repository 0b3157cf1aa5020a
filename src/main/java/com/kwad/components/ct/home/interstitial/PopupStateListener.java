/*
 * Receives popup show and dismiss events; the manager tracks visibility here.
 */
package com.kwad.components.ct.home.interstitial;

public interface PopupStateListener {
    void onShow();

    void onDismiss(int code);
}
