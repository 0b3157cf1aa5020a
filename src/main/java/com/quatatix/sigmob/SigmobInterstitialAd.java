/*
 * Wraps one WindNewInterstitialAd for a BiddingListener. loadAd builds a new ad object from the
 * placement, the adapter's user id and the media extras as text, registers this object as its
 * listener and starts the load. The network's callbacks become listener calls, and failures are
 * wrapped as WMAdapterError. Win and loss notifications go to the held ad. After destroy, isReady
 * is false and the notifications do nothing.
 */
package com.quatatix.sigmob;

import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAd;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAdListener;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The network's new interstitial (interstitial type 6): its price goes to the listener before the
 * load success, which the listener takes as a bid only for a client-bidding source.
 */
public class SigmobInterstitialAd implements InterstitialAdDelegate, WindNewInterstitialAdListener {

    private final WMAdBaseAdapter adapter;
    private final BiddingListener listener;
    private WindNewInterstitialAd interstitialAd;

    public SigmobInterstitialAd(WMAdBaseAdapter adapter, BiddingListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void loadAd(String placementId, Map<String, Object> mediaExtraInfo, Map<String, Object> spaceExtraInfo) {
        // Every value becomes text through String.valueOf, so 3 gives "3" and null gives "null"; a
        // null mediaExtraInfo gives an empty map.
        HashMap<String, String> options = new HashMap<>();
        if (mediaExtraInfo != null) {
            for (Map.Entry<String, Object> entry : mediaExtraInfo.entrySet()) {
                options.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Each call makes a new ad object and the field points to it, so later callbacks and
        // getEcpm read the latest load.
        interstitialAd = new WindNewInterstitialAd(new WindNewInterstitialAdRequest(placementId, adapter.getUserId(), options));
        interstitialAd.setWindNewInterstitialAdListener(this);
        // The listener is registered before the load starts, so no callback of this load is
        // missed.
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // False before any load and after destroy; otherwise the network decides.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showAd(HashMap<String, String> options, Map<String, Object> spaceExtraInfo) {
        // Needs a prior loadAd, because interstitialAd is null before it and after destroy.
        // spaceExtraInfo is not used, and the options go to the network as given.
        interstitialAd.show(options);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Unregistering first stops callbacks of the dropped ad from reaching the listener.
            interstitialAd.setWindNewInterstitialAdListener(null);
            interstitialAd = null;
        }
    }

    /**
     * The new interstitial carries no options of an ad exchange.
     */
    @Override
    public Map<String, String> getSaasChannelInfo() {
        return null;
    }

    @Override
    public Object getChannelObject() {
        return interstitialAd;
    }

    @Override
    public void sendWinNotification(Map<String, Object> info) {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public void sendLossNotification(Map<String, Object> info) {
        if (interstitialAd != null) {
            interstitialAd.sendLossNotificationWithInfo(info);
        }
    }

    /**
     * A preload success is not reported; only onInterstitialAdLoadSuccess reports success.
     */
    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {
        // A failed preload counts as a load failure, carrying the adapter load error code and the
        // placement id in its message.
        listener.onInterstitialAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "no ad data " + placementId));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // The price is sent before success, so the listener already holds it when the success
        // arrives. It is read from the current ad object.
        listener.adapterDidLoadBiddingPriceSuccess(interstitialAd.getEcpm());
        listener.onInterstitialAdLoadSuccess();
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError error, String placementId) {
        // The network's code and message pass through unchanged.
        listener.onInterstitialAdFailToLoad(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        listener.onInterstitialAdStartPlaying();
    }

    @Override
    public void onInterstitialAdShowError(WindAdError error, String placementId) {
        // A show failure keeps the network's code and message.
        listener.onInterstitialAdFailToPlaying(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        listener.onInterstitialAdClick();
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        listener.onInterstitialAdClose();
    }
}
