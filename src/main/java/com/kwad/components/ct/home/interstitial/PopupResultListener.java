/*
 * Receives a popup's result code; the manager acts only on 1.
 */
package com.kwad.components.ct.home.interstitial;

public interface PopupResultListener {
    void onResult(int result);
}
