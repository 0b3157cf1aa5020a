/*
 * Contract that each interstitial kind fulfils for its adapter: load by placement, report
 * readiness, show, destroy, expose the channel object and the exchange info, and pass on the
 * auction's win or loss.
 */
package com.quatatix.sigmob;

import com.quatatix.vivatb.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

/**
 * One interstitial kind of the network, loaded and shown for SigInterstitialAdapter, which hears
 * its events through the BiddingListener.
 */
public interface InterstitialAdDelegate {

    interface BiddingListener {
        /**
         * The price is text, as the implementation receives it from the network.
         */
        void adapterDidLoadBiddingPriceSuccess(String price);

        void onInterstitialAdFailToLoad(WMAdapterError error);

        void onInterstitialAdLoadSuccess();

        void onInterstitialAdFailToPlaying(WMAdapterError error);

        void onInterstitialAdStartPlaying();

        void onInterstitialAdClose();

        void onInterstitialAdClick();
    }

    void loadAd(String placementId, Map<String, Object> mediaExtraInfo, Map<String, Object> spaceExtraInfo);

    boolean isReady();

    void showAd(HashMap<String, String> options, Map<String, Object> spaceExtraInfo);

    void destroy();

    /**
     * May be null; SigmobInterstitialAd returns null.
     */
    Map<String, String> getSaasChannelInfo();

    Object getChannelObject();

    /**
     * SigmobInterstitialAd hands the info map to its ad unchanged, and does nothing when no ad is
     * held.
     */
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
