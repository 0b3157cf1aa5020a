/*
 * Wraps a WMInterstitialAd that HJManager.initInterstitial builds from the request and listener,
 * and keeps the placement id and listener for reporting. loadAd skips the network load when the ad
 * is already ready and reports success right away with the stored placement id. Both show
 * overloads pass the ad, activity, options and listener to HJManager.showInterstitial.
 * setInterstitialAdListener swaps the listener and rewires the ad through
 * InterstitialAdListenerAdapter.
 */
package com.velmetra.openads;

import android.app.Activity;
import android.util.Log;

import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.InterstitialAdListenerAdapter;
import com.velmetra.libs.ads.PidLogger;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;

import java.util.HashMap;

public class HJAdsSdkInterstitial {
    public Activity mActivity;
    public HJOnAdsSdkInterstitialListener listener;
    public String placementId;
    public WMInterstitialAd interstitialAd;

    public HJAdsSdkInterstitial(Activity activity, HJInterstitialAdRequest request, HJOnAdsSdkInterstitialListener listener) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial","HJ######TAG");
        mActivity = activity;
        placementId = request.getPlacementId();
        this.listener = listener;
        // The ad may be null, and every method except isReady checks for this before use.
        interstitialAd = HJManager.initInterstitial(activity,request,listener);
    }

    public void loadAd() {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial_loadAd","HJ######TAG");
        if (!checkInit()) {
            return;
        }

        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJManager_Interstitial_loadInterstitial");
        // prepareLoad runs with the stored activity, which show(Activity, HashMap) may have
        // replaced.
        HJManager.prepareLoad(mActivity);
        if (!interstitialAd.isReady()) {
            DebugLog.logDebug("############### interstitialAd load ###############");
            interstitialAd.loadAd();
        } else {
            // The success callback fires synchronously on the calling thread, without a new load,
            // and needs a non-null listener.
            listener.onInterstitialAdLoadSuccess(placementId);
        }

    }

    public void setInterstitialAdListener(HJOnAdsSdkInterstitialListener listener) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial_setInterstitialAdListener","HJ######TAG");
        // The field used by loadAd and show, and the ad's own callbacks through the adapter, both
        // move to the new listener.
        this.listener = listener;
        if (interstitialAd != null) {
            interstitialAd.setInterstitialAdListener(new InterstitialAdListenerAdapter(listener,interstitialAd));
        }
    }

    public void show(HashMap options) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial_show1","HJ######TAG");

        if (!checkInit()) {
            return;
        }
        HJManager.showInterstitial(interstitialAd,mActivity,options,listener);
    }

    public void show(Activity activity,HashMap options) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial_show2","HJ######TAG");

        if (!checkInit()) {
            return;
        }
        // The new activity replaces the stored one, so later loadAd and show(options) calls also
        // use it.
        mActivity = activity;
        HJManager.showInterstitial(interstitialAd,mActivity,options,listener);
    }

    private boolean checkInit() {
        if (interstitialAd == null) {
            DebugLog.logTagged("未初始化插屏广告对象");
            return false;
        }
        return true;
    }

    public boolean isReady() {
        // Calls the ad directly, so it needs initInterstitial to have returned a non-null ad.
        return interstitialAd.isReady();
    }

    public void destroy() {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkInterstitial_destroy","HJ######TAG");
        // The ad reference is kept after destroy, so this wrapper is not meant for reuse
        // afterward.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
