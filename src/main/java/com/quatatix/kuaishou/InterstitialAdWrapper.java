/*
 * Loads and shows one com.kwad interstitial along the same path as the full-screen video: load by
 * placement, keep the first ad, subscribe to its events, then report its price and success. Shown
 * and closed come from onAdShow and onAdClosed. The video start, page dismissal and skip callbacks
 * are left empty, so start and close each come from one callback only.
 */
package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.List;

/**
 * A com.kwad interstitial (sub types 0 and 2): shown is play start, closed is close.
 */
public class InterstitialAdWrapper extends KsAdWrapper<KsInterstitialAd> implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    InterstitialAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        super(adapter, listener);
    }

    @Override
    public void loadAd(String id) {
        // The placement id is parsed as a long, so an id that is not a decimal number throws
        // before any request is made.
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(id)).build(), this);
    }

    @Override
    protected void show(Activity activity, KsVideoPlayConfig config) {
        // Needs a loaded ad, because ad is null before a successful load and after destroy.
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
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (take(list)) {
            // The listener is set before loaded, so the ad's show and close events already reach
            // this wrapper once the mediation is told of success.
            ad.setAdInteractionListener(this);
            loaded(ad.getECPM());
        }
    }

    @Override
    public void onAdShow() {
        listener.onInterstitialAdStartPlaying();
    }

    @Override
    public void onAdClosed() {
        listener.onInterstitialAdClose();
    }

    /**
     * Dismissal is not reported here, since onAdClosed already reports the close.
     */
    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
