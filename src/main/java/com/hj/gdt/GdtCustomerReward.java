/*
 * Connects the GDT reward video ad to the mediation framework's custom reward adapter. loadAd
 * reads the placement id, and load restarts the SDK through ReLoadUtil, creating and loading the
 * RewardVideoAD only in that callback. onADLoad marks the ad ready and reports load success, with
 * a bid price first when bidding. Every SDK error is reported as a load failure. Before showing,
 * showAd checks readiness, whether the ad was already shown and whether it is still valid, then
 * clears readiness; onReward grants the reward.
 */
package com.hj.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomRewardAdapter;
import com.quatatix.vivatb.models.BidPrice;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtCustomerReward extends WMCustomRewardAdapter implements RewardVideoADListener {
    private String TAG = getClass().getSimpleName();
    private RewardVideoAD rewardVideoAD;
    /**
     * Set only by onADLoad and cleared by showAd after any attempt and by destroyAd.
     */
    private boolean       isReady = false;

    /**
     * The ad object is created once the SDK restart has answered.
     */
    private void load(final Context context, String posid) {
        ReLoadUtil.reLoadChannelGdt(context, GdtCustomerProxy.Storage.getInstance().getAppId(), () -> {
            // Unlike the interstitial adapter, any Context is accepted here, not only an Activity.
            rewardVideoAD = new RewardVideoAD(context, posid, this);
            rewardVideoAD.loadAD();
        });
    }

    @Override
    public void destroyAd() {
        // Drops the reference and resets readiness only when an ad exists; isReady then returns
        // false because the object is null.
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // Four checks must pass: the load flag, a live object, not yet shown, and still valid
        // according to the SDK.
        return isReady && rewardVideoAD != null && !rewardVideoAD.hasShown() && rewardVideoAD.isValid();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> customerAdapterMap, Map<String, Object> localExtraMap) {
        try {
            Log.d(TAG, "GdtCustomerReward appid: " + GdtCustomerProxy.Storage.getInstance().getAppId());
            // A non-String placementId throws ClassCastException, which the catch below reports as
            // a load failure.
            String posid = (String) localExtraMap.get("placementId");//广告位ID
            Log.d(TAG, "GdtCustomerReward loadAd: " + posid);
            load(context, posid);
        }catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "onADClick");
        callVideoAdClick();
    }

    @Override
    public void onADClose() {
        Log.d(TAG, "onADClose");
        callVideoAdClosed();
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "onADExpose");
        callVideoAdShow();
    }

    @Override
    public void onADLoad() {
        Log.d(TAG, "onADLoad");
        isReady = true;
        // When getBiddingType() is 1, the eCPM goes out as a price string before load success,
        // e.g. 150 becomes BidPrice("150").
        if (rewardVideoAD != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardVideoAD.getECPM())));
        }
        callLoadSuccess();
    }


    @Override
    public void onADShow() {
        Log.d(TAG, "onADShow");
    }

    @Override
    public void onError(AdError adError) {
        Log.d(TAG, "onError: " + adError.getErrorMsg());
        // Every error from the SDK is reported as a load failure, including errors raised after
        // the ad loaded.
        callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(TAG, "onReward");
        // The reward is always reported as granted, whatever the SDK puts in the map.
        callVideoAdReward(true);
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoComplete");
        callVideoAdPlayComplete();
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtraMap, Map<String, Object> customerAdapterMap) {
        try {
            if (rewardVideoAD == null || !isReady) {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            } else {
                // An ad that was already shown is refused before the validity check runs.
                if (rewardVideoAD.hasShown()) {
                    callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告已展示过"));
                } else {
                    if (rewardVideoAD.isValid()) {
                        rewardVideoAD.showAD();
                    } else {
                        callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告已过期"));
                    }
                }
            }
            // Cleared after every attempt, so a repeat call reports not ready until the next
            // onADLoad.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

}
