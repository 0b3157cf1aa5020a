package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.Map;

/**
 * One com.kwad ad of KuaiShouInterstitialAdapter, loaded by its placement id: a full-screen video
 * (FullScreenVideoAdWrapper) or an interstitial (InterstitialAdWrapper). It reports the price of a
 * bidding source, the ad and its play events through AdListener, and hands the auction's result
 * (KuaiShouAdapterProxy.castBiddingInfo) to the ad. An ad is shown once.
 */
public abstract class KsAdWrapper {

    public interface AdListener {
        void adapterDidLoadBiddingPriceSuccess(String priceValue);

        void onInterstitialAdPreLoadSuccess();

        void onInterstitialAdLoadSuccess(Object ad);

        void onInterstitialAdFailToLoad(WMAdapterError error);

        void onInterstitialAdFailToPlaying(WMAdapterError error);

        void onInterstitialAdStartPlaying();

        void onInterstitialAdClick();

        void onInterstitialAdPlayEnd();

        void onInterstitialAdClose();
    }

    private final WMAdBaseAdapter adapter;
    protected final AdListener listener;
    private boolean shown;

    KsAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * The KsFullScreenVideoAd or KsInterstitialAd, once loaded and until destroyed.
     */
    public abstract Object getAdObject();

    public abstract void loadAd(String id);

    protected abstract void show(Activity activity, KsVideoPlayConfig config);

    protected abstract void setBidEcpm(long bidEcpm, long lossBidEcpm);

    protected abstract void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason);

    public abstract void destroy();

    public boolean isReady() {
        return getAdObject() != null && !shown;
    }

    public void showAd(Activity activity, Map<String, Object> options) {
        shown = true;
        show(activity, new KsVideoPlayConfig.Builder().build());
    }

    /**
     * The ad has come: its price first for a bidding source.
     */
    protected void loaded(Object ad, int ecpm) {
        if (adapter.getBiddingType() == 1) {
            listener.adapterDidLoadBiddingPriceSuccess(String.valueOf(ecpm));
        }
        listener.onInterstitialAdLoadSuccess(ad);
    }

    public void notifyBiddingResult(boolean isWin, Map<String, Object> result) {
        if (getAdObject() == null) {
            return;
        }
        if (isWin) {
            setBidEcpm(price(result.get("bidEcpm")), price(result.get("lossBidEcpm")));
        } else {
            reportAdExposureFailed((Integer) result.get("adExposureFailedReasonCode"), (AdExposureFailedReason) result.get("adExposureFailedReason"));
        }
    }

    private static long price(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
