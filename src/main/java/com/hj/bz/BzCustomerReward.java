/*
 * Adapts a rewarded video ad from the ad SDK to the mediation framework's custom reward adapter.
 * loadAd builds a RewardedVideoAd for the placementId in serverExtra with this object as listener,
 * and the SDK's load, show, click, reward, completion, close and error callbacks are forwarded as
 * framework call* notifications. isReady is set on load and cleared by loadAd, showAd and
 * destroyAd, so each loaded ad reports ready for one show attempt.
 */
package com.hj.bz;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomRewardAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class BzCustomerReward extends WMCustomRewardAdapter implements RewardedVideoAdListener {


    private RewardedVideoAd mRewardedVideoAd;
    private String TAG = getClass().getSimpleName();
    private boolean isReady = false;

    /**
     * Replaces mRewardedVideoAd with a new SDK object on each call; the outcome comes back through
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    private void load(Context context, String placementId) {
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, placementId, this, 1000L * 10, 2);
        mRewardedVideoAd = rewardedVideoAd;
        rewardedVideoAd.loadAd();
    }

    @Override
    public void destroyAd() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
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
            // Cleared first so a pending load never reports ready because of an earlier ad.
            isReady = false;
            Log.d(TAG, "BzCustomerReward appid: " + BzCustomerProxy.Storage.getInstance().getAppId());
            String placementId = (String) serverExtra.get("placementId");
            Log.d(TAG, "BzCustomerReward loadAd: " + placementId);
            load(context, placementId);
        } catch (Exception e) {
            // A missing serverExtra or a non-String placementId lands here as a load failure
            // carrying the exception message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onRewarded() {
        Log.d(TAG, "onRewarded");
        // onRewarded has no parameters, so the reward is always reported as valid.
        callVideoAdReward(true);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        callVideoAdClosed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d(TAG, "onRewardedVideoAdFailedToLoad=" + i);
        callLoadFail(new WMAdapterError(i, "onRewardedVideoAdFailedToLoad"));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "onRewardedVideoAdLoaded");
        isReady = true;
        // The bid price from getECPM is sent only when getBiddingType() returns 1, before
        // callLoadSuccess.
        if (mRewardedVideoAd != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(mRewardedVideoAd.getECPM())));
        }
        callLoadSuccess();
    }

    @Override
    public void onRewardedVideoAdShown() {
        Log.d(TAG, "onRewardedVideoAdShown");
        callVideoAdShow();
    }

    @Override
    public void onRewardedVideoCacheSuccess() {
        // Cache completion is only logged; readiness was already signalled in
        // onRewardedVideoAdLoaded.
        Log.d(TAG, "onRewardedVideoCacheSuccess");
    }

    @Override
    public void onRewardedVideoClick() {
        Log.d(TAG, "onRewardedVideoClick");
        callVideoAdClick();
    }

    @Override
    public void onRewardedVideoComplete() {
        Log.d(TAG, "onRewardedVideoComplete");
        callVideoAdPlayComplete();
    }

    @Override
    public void onRewardedVideoPlayError() {
        Log.d(TAG, "onRewardedVideoPlayError");
        // The SDK callback gives no code, so 0 is used as the error code.
        callVideoAdPlayError(new WMAdapterError(0, "onRewardedVideoPlayError"));
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extraInfo, Map<String, Object> localExtra) {
        Log.i("BeiZisDemo", "enter onRewardedVideoAdLoaded");
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.showAd(activity);
        } else {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
        }
        // Runs on both branches, so after any show attempt isReady is false until the next
        // successful load.
        isReady = false;
    }
}
