package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * One com.kwad ad of KuaiShouInterstitialAdapter, loaded by its placement id: a full-screen video
 * (FullScreenVideoAdWrapper) or an interstitial (InterstitialAdWrapper). It reports the price of a
 * bidding source, the ad and its play events through AdListener, and hands the auction's result
 * (KuaiShouAdapterProxy.castBiddingInfo) to the ad. An ad is shown once. The load's and the ad's
 * events that both kinds report alike are answered here.
 */
public abstract class KsAdWrapper<T> {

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
    protected T ad;
    private boolean shown;

    KsAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * The KsFullScreenVideoAd or KsInterstitialAd, once loaded and until destroyed.
     */
    public Object getAdObject() {
        return ad;
    }

    public abstract void loadAd(String id);

    protected abstract void show(Activity activity, KsVideoPlayConfig config);

    protected abstract void setBidEcpm(long bidEcpm, long lossBidEcpm);

    protected abstract void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason);

    public void destroy() {
        ad = null;
    }

    public boolean isReady() {
        return getAdObject() != null && !shown;
    }

    public void showAd(Activity activity, Map<String, Object> options) {
        shown = true;
        show(activity, new KsVideoPlayConfig.Builder().build());
    }

    /**
     * Takes the first ad of the load's answer; none is a load failure.
     */
    protected boolean take(List<T> list) {
        if (list == null || list.isEmpty()) {
            listener.onInterstitialAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "no ad"));
            return false;
        }
        ad = list.get(0);
        return true;
    }

    /**
     * The ad has come: its price first for a bidding source.
     */
    protected void loaded(int ecpm) {
        if (adapter.getBiddingType() == 1) {
            listener.adapterDidLoadBiddingPriceSuccess(String.valueOf(ecpm));
        }
        listener.onInterstitialAdLoadSuccess(ad);
    }

    public void onError(int code, String msg) {
        listener.onInterstitialAdFailToLoad(new WMAdapterError(code, msg));
    }

    public void onRequestResult(int adNumber) {
        if (adNumber > 0) {
            listener.onInterstitialAdPreLoadSuccess();
        }
    }

    public void onAdClicked() {
        listener.onInterstitialAdClick();
    }

    public void onVideoPlayEnd() {
        listener.onInterstitialAdPlayEnd();
    }

    public void onVideoPlayError(int code, int extra) {
        listener.onInterstitialAdFailToPlaying(new WMAdapterError(code, "video play error " + extra));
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
