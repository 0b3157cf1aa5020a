/*
 * Stand-in for the Beizi ad SDK's interstitial listener (outside code).
 */
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}
