package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.List;

/**
 * A com.kwad interstitial (sub types 0 and 2): shown is play start, closed is close.
 */
public class InterstitialAdWrapper extends KsAdWrapper implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    private KsInterstitialAd ad;

    InterstitialAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        super(adapter, listener);
    }

    @Override
    public Object getAdObject() {
        return ad;
    }

    @Override
    public void loadAd(String id) {
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(id)).build(), this);
    }

    @Override
    protected void show(Activity activity, KsVideoPlayConfig config) {
        ad.showInterstitialAd(activity, config);
    }

    @Override
    protected void setBidEcpm(long bidEcpm, long lossBidEcpm) {
        ad.setBidEcpm(bidEcpm, lossBidEcpm);
    }

    @Override
    protected void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason) {
        ad.reportAdExposureFailed(failureCode, reason);
    }

    @Override
    public void destroy() {
        ad = null;
    }

    @Override
    public void onError(int code, String msg) {
        listener.onInterstitialAdFailToLoad(new WMAdapterError(code, msg));
    }

    @Override
    public void onRequestResult(int adNumber) {
        if (adNumber > 0) {
            listener.onInterstitialAdPreLoadSuccess();
        }
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (list == null || list.isEmpty()) {
            listener.onInterstitialAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "no ad"));
            return;
        }
        ad = list.get(0);
        ad.setAdInteractionListener(this);
        loaded(ad, ad.getECPM());
    }

    @Override
    public void onAdClicked() {
        listener.onInterstitialAdClick();
    }

    @Override
    public void onAdShow() {
        listener.onInterstitialAdStartPlaying();
    }

    @Override
    public void onAdClosed() {
        listener.onInterstitialAdClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        listener.onInterstitialAdFailToPlaying(new WMAdapterError(code, "video play error " + extra));
    }

    @Override
    public void onVideoPlayEnd() {
        listener.onInterstitialAdPlayEnd();
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
