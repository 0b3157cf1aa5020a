/*
 * Loads and shows one com.kwad full-screen video for the mediation. loadAd asks the SDK's load
 * manager for the placement, and the load callback keeps the first ad, subscribes this wrapper to
 * that ad's interaction events and reports its price through KsAdWrapper.loaded. Showing, the bid
 * result and exposure failures go straight to the held ad. Play start and page dismissal reach the
 * listener as the interstitial's start and close.
 */
package com.quatatix.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.List;

/**
 * A com.kwad full-screen video (sub type 1): play start is the show, the page dismissed is close.
 */
public class FullScreenVideoAdWrapper extends KsAdWrapper<KsFullScreenVideoAd> implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    FullScreenVideoAdWrapper(WMAdBaseAdapter adapter, AdListener listener) {
        super(adapter, listener);
    }

    @Override
    public void loadAd(String id) {
        // The id must be a decimal number, since Long.parseLong throws NumberFormatException
        // otherwise; for example, "12345" becomes scene 12345L.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(Long.parseLong(id)).build(), this);
    }

    @Override
    protected void show(Activity activity, KsVideoPlayConfig config) {
        // Needs a loaded ad, because ad is null before a successful load and after destroy.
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
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (take(list)) {
            // Without this the ad's play start and dismissal would never reach this wrapper. It is
            // set before loaded, so the ad already reports here by the time the mediation hears of
            // success.
            ad.setFullScreenVideoAdInteractionListener(this);
            loaded(ad.getECPM());
        }
    }

    @Override
    public void onVideoPlayStart() {
        listener.onInterstitialAdStartPlaying();
    }

    @Override
    public void onPageDismiss() {
        listener.onInterstitialAdClose();
    }
}
