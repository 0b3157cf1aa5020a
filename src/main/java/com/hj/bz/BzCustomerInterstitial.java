/*
 * Adapts an interstitial ad from the ad SDK to the mediation framework's custom interstitial
 * adapter. loadAd reads placementId from serverExtra and builds an InterstitialAd with this object
 * as its listener, so the SDK's load, show, click and close callbacks come back here and are
 * forwarded as framework call* notifications. mInterstitialAd and isReady are the shared state:
 * onAdLoaded sets isReady, destroyAd releases the ad and clears both, and showAd needs a completed
 * load first.
 */
package com.hj.bz;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class BzCustomerInterstitial extends WMCustomInterstitialAdapter implements InterstitialAdListener {

    private InterstitialAd mInterstitialAd;
    private String TAG = getClass().getSimpleName();
    /**
     * Tracks whether the latest load finished; reset at the start of each loadAd and by destroyAd,
     * set only in onAdLoaded.
     */
    private boolean isReady = false;

    /**
     * Each call replaces mInterstitialAd with a fresh SDK object; the outcome comes back through
     * onAdLoaded or onAdFailed.
     */
    private void load(Context context, String placementId) {
        InterstitialAd interstitialAd = new InterstitialAd(context, placementId, this, 5000L, 1);
        mInterstitialAd = interstitialAd;
        interstitialAd.loadAd();
    }

    @Override
    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Cleared first so isReady reports false while a new load is pending, even if an
            // earlier ad had loaded.
            isReady = false;
            Log.d(TAG, "BzCustomerInterstitial appid: " + BzCustomerProxy.Storage.getInstance().getAppId());
            String placementId = (String) serverExtra.get("placementId");
            Log.d(TAG, "BzCustomerInterstitial loadAd " + placementId);
            load(context, placementId);
        } catch (Exception e) {
            // A null serverExtra or a non-String placementId throws above and is reported as a
            // load failure with the adapter-load code and the exception message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
        callVideoAdClick();
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
        callVideoAdClosed();
    }

    @Override
    public void onAdFailed(int i) {
        Log.d(TAG, "onAdFailed=" + i);
        // The SDK's numeric error code is passed through unchanged as the adapter error code.
        callLoadFail(new WMAdapterError(i, "onAdFailed"));
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        isReady = true;
        // The eCPM is reported as a bid price only when getBiddingType() returns 1, and always
        // ahead of callLoadSuccess.
        if (mInterstitialAd != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(mInterstitialAd.getECPM())));
        }
        callLoadSuccess();
    }

    @Override
    public void onAdShown() {
        Log.d(TAG, "onAdShown");
        callVideoAdShow();
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extraInfo, Map<String, Object> localExtra) {

        // Without a loaded ad the show fails; isReady stays true here after showing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.showAd(activity);
        } else {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
        }
    }
}
