package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.List;

/**
 * A com.kwad full-screen video (sub type 1): play start is the show, the page dismissed is close.
 */
public class FullScreenVideoAdWrapper extends KsAdWrapper implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private KsFullScreenVideoAd ad;

    FullScreenVideoAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        super(adapter, listener);
    }

    @Override
    public Object getAdObject() {
        return ad;
    }

    @Override
    public void loadAd(String id) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(Long.parseLong(id)).build(), this);
    }

    @Override
    protected void show(Activity activity, KsVideoPlayConfig config) {
        ad.showFullScreenVideoAd(activity, config);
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
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (list == null || list.isEmpty()) {
            listener.onInterstitialAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "no ad"));
            return;
        }
        ad = list.get(0);
        ad.setFullScreenVideoAdInteractionListener(this);
        loaded(ad, ad.getECPM());
    }

    @Override
    public void onAdClicked() {
        listener.onInterstitialAdClick();
    }

    @Override
    public void onVideoPlayStart() {
        listener.onInterstitialAdStartPlaying();
    }

    @Override
    public void onVideoPlayEnd() {
        listener.onInterstitialAdPlayEnd();
    }

    @Override
    public void onPageDismiss() {
        listener.onInterstitialAdClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        listener.onInterstitialAdFailToPlaying(new WMAdapterError(code, "video play error " + extra));
    }
}
