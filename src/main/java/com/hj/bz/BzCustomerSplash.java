/*
 * Adapts a splash ad from the ad SDK to the mediation framework's custom splash adapter. loadAd
 * checks the context and reads placementId, then load measures the screen in pixels, converts it
 * to dp and asks the SDK for an ad of that size with this object as listener. The SDK's load,
 * show, click and close callbacks are forwarded as splash notifications, onAdLoaded sets isReady,
 * and showAd places the loaded ad into the container the framework passes.
 */
package com.hj.bz;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomSplashAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.Map;

public class BzCustomerSplash extends WMCustomSplashAdapter implements AdListener {

    private SplashAd splashAd;
    private String TAG = getClass().getSimpleName();
    private boolean isReady = false;

    /**
     * Returns {width, height} in pixels: an Activity is measured through its window's default
     * display, any other Context through its resources' display metrics.
     */
    private int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenSize[0] = dm.widthPixels;
            screenSize[1] = dm.heightPixels;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenSize[0] = dm.widthPixels;
            screenSize[1] = dm.heightPixels;
        }

        return screenSize;
    }

    private void load(Context context, String placementId) {
        int[] size = getScreenSize(context);

        // the ad size is passed in dp
        float density = context.getResources().getDisplayMetrics().density;
        // The integer cast truncates: a 1080x2340 px screen at density 3.0 gives 360x780 dp, and
        // 1080 px at density 2.75 gives 392 dp from 392.7.
        int width_dp = (int) (size[0] / density);
        int height_dp = (int) (size[1] / density);
        splashAd = new SplashAd(context, null, placementId, this, 5000L);

        splashAd.loadAd(width_dp, height_dp);
    }

    /**
     * Drops the reference and clears isReady; nothing happens when no ad was created.
     */
    @Override
    public void destroyAd() {
        if (splashAd != null) {
            splashAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            isReady = false;
            Log.d(TAG, "KsCustomerSplash appid: " + BzCustomerProxy.Storage.getInstance().getAppId());
            // A null context is rejected before serverExtra is read, reporting a load failure
            // instead of throwing inside load.
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String placementId = (String) serverExtra.get("placementId");
            Log.d(TAG, "KsCustomerSplash loadAd " + placementId);
            load(context, placementId);
        } catch (Exception e) {
            // Exceptions from reading serverExtra, measuring the screen or creating the SplashAd
            // become a load failure with the exception message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
        callSplashAdClick();
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
        callSplashAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d(TAG, "onAdFailedToLoad=" + i);
        // The SDK error code is forwarded with an empty message.
        callLoadFail(new WMAdapterError(i, ""));
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "onAdLoaded");
        isReady = true;
        // As in the other adapters, the eCPM is sent as a bid only when getBiddingType() returns 1
        // and before callLoadSuccess.
        if (splashAd != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(splashAd.getECPM())));
        }
        callLoadSuccess();
    }

    @Override
    public void onAdShown() {
        Log.d(TAG, "onAdShown");
        callSplashAdShow();
    }

    @Override
    public void onAdTick(long l) {
        // Countdown ticks are only logged.
        Log.d(TAG, "onAdTick=" + l);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> extraInfo) {

        // With no SplashAd nothing is shown and no callback fires; without a container,
        // reportNotShow is called instead of show.
        if (splashAd != null) {
            if (container != null) {
                splashAd.show(container);
            } else {
                splashAd.reportNotShow();
            }
        }
    }
}
