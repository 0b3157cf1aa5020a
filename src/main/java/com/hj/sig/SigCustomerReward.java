/*
 * Adapts the SDK's rewarded video ad to the mediation layer's custom reward adapter. loadAd takes
 * placementId from localParams and creates and loads the SDK ad inside ReLoadUtil's callback. SDK
 * callbacks then map to the base adapter's call* methods, and load success also reports an ecpm
 * bid price in bidding mode. Readiness needs both the local isReady flag and the SDK ad's own
 * ready state. The flag is set on load success and cleared on load, destroy and show.
 */
package com.hj.sig;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.rewardVideo.WindRewardAdRequest;
import com.quatatix.vivasg.rewardVideo.WindRewardInfo;
import com.quatatix.vivasg.rewardVideo.WindRewardVideoAd;
import com.quatatix.vivasg.rewardVideo.WindRewardVideoAdListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomRewardAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SigCustomerReward extends WMCustomRewardAdapter implements WindRewardVideoAdListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Replaced on each load and set to null by destroyAd; readiness and showAd both need it
     * non-null.
     */
    private WindRewardVideoAd windRewardVideoAd;

    /**
     * Set only by onRewardAdLoadSuccess, so an ad the SDK already calls ready is not shown until
     * that callback has run.
     */
    private boolean isReady = false;

    @Override
    public void onRewardAdLoadSuccess(String placementId) {
        Log.d(TAG, "SigCustomerReward onRewardAdLoadSuccess: " + placementId);
        isReady = true;
        Log.d(TAG, LogBuilder.begin("SigCustomerReward ecpm: ").append(windRewardVideoAd == null ? null : windRewardVideoAd.getEcpm()).toString());
        Log.d(TAG, LogBuilder.begin("SigCustomerReward bidding type: ").append(getBiddingType()).toString());
        if (windRewardVideoAd != null && getBiddingType() == 1) {
            // A null or empty ecpm falls back to "0", for example: "" gives BidPrice("0") before
            // callLoadSuccess.
            String ecpm = windRewardVideoAd.getEcpm() == null || "".equals(windRewardVideoAd.getEcpm()) ? "0" : windRewardVideoAd.getEcpm();
            BidPrice price = new BidPrice(ecpm);
            callLoadBiddingSuccess(price);
        }
        callLoadSuccess();
    }


    private void load(Context context, String placementId) {
        ReLoadUtil.reLoadChannelSig(context, SigCustomerProxy.Storage.getInstance().getAppId(), () -> {
            WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(placementId, null, null);
            windRewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
            // SigCustomerReward.this is the adapter itself, the same object plain this would give
            // inside this lambda.
            windRewardVideoAd.setWindRewardVideoAdListener(SigCustomerReward.this);
            windRewardVideoAd.loadAd();
        });
    }

    @Override
    public void destroyAd() {
        if (windRewardVideoAd != null) {
            windRewardVideoAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // All three must hold; after showAd clears the flag this stays false until the next load
        // succeeds, even if the SDK ad still reports ready.
        return isReady && windRewardVideoAd != null && windRewardVideoAd.isReady();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> serverParams, Map<String, Object> localParams) {

        try {
            // Cleared first, so a previously loaded ad cannot be shown while the new load is
            // pending.
            isReady = false;
            Log.d(TAG, "SigCustomerReward appid: " + SigCustomerProxy.Storage.getInstance().getAppId());
            // A missing key gives null; a non-String value throws ClassCastException, which the
            // catch reports as a load failure.
            String placementId = (String) localParams.get("placementId");
            Log.d(TAG, "SigCustomerReward loadAd: "  + placementId);
            load(context,placementId);
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public void onRewardAdClicked(String placementId) {
        Log.d(TAG, "onRewardAdClicked");
        callVideoAdClick();
    }

    @Override
    public void onRewardAdClosed(String placementId) {
        Log.d(TAG, "onRewardAdClosed");
        callVideoAdClosed();
    }

    @Override
    public void onRewardAdLoadError(WindAdError error,String placementId) {
        Log.d(TAG, "SigCustomerReward onRewardAdLoadError: " + placementId);
        callLoadFail(new WMAdapterError(error.getErrorCode(),error.getMessage()));
    }

    @Override
    public void onRewardAdPlayEnd(String placementId) {
        Log.d(TAG, "onRewardAdPlayEnd");
        callVideoAdPlayComplete();
    }

    @Override
    public void onRewardAdPlayError(WindAdError error,String placementId) {
        // Reports the adapter play error code with a fixed message, whatever the SDK error holds.
        WMAdapterError wmAdapterError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "sig onVideoError");
        Log.d(TAG, "onRewardAdPlayError");
        callVideoAdPlayError(wmAdapterError);
    }

    @Override
    public void onRewardAdPlayStart(String placementId) {
        Log.d(TAG, "onRewardAdPlayStart");
        callVideoAdShow();
    }

    @Override
    public void onRewardAdPreLoadFail(String placementId) {
        Log.d(TAG, "SigCustomerReward onRewardAdPreLoadFail: " + placementId);
        // Preload failure is reported as a load failure with the adapter load code and a no-fill
        // message.
        int errCode = WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode();
        WMAdapterError mAdapterError = new WMAdapterError(errCode, "无广告填充");
        callLoadFail(mAdapterError);
    }

    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {
        Log.d(TAG, "SigCustomerReward onRewardAdPreLoadSuccess: " + placementId);
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
        Log.d(TAG, "onRewardAdRewarded");
        // Always reports the reward as earned; windRewardInfo is not consulted.
        callVideoAdReward(true);
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> option, Map<String, Object> localParams) {
        try {
            if (isReady && windRewardVideoAd != null && windRewardVideoAd.isReady()) {
                windRewardVideoAd.show(option);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            }
            // Runs after both branches, so every show call, ready or not, needs a fresh successful
            // load before the next show; an exception from show skips it.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
