/*
 * Loads and shows a Kuaishou rewarded video for the WindMill framework and turns the SDK's
 * playback callbacks into framework events. loadAd resets the ready and reward flags, reads the
 * placement id, and calls load, which passes the request as a callback to
 * ReLoadUtil.reLoadChannelKs with the app id from KsCustomerProxy.Storage. A non-empty result sets
 * rewardVideoAd and isReady, registers this adapter as the ad's listener, reports a bid price when
 * bidding applies, and then signals load success. showAd plays the ad with the shared reward
 * config from HjKsManager, and the listener methods report show, click, reward, skip, completion,
 * close and errors.
 */
package com.hj.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomRewardAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsCustomerReward extends WMCustomRewardAdapter implements KsRewardVideoAd.RewardAdInteractionListener {

    private String TAG = getClass().getSimpleName();
    private KsRewardVideoAd rewardVideoAd;
    private boolean isReady = false;
    /**
     * Guards against a second reward: it is reset on every loadAd and set by the first
     * onRewardVerify call of either overload.
     */
    private boolean isRewardVerify = false;

    private void load(Context context, String posId) {
        ReLoadUtil.reLoadChannelKs(context, KsCustomerProxy.Storage.getInstance().getAppId(), () -> {
            // posId must parse as a long, so a null or non-numeric placement id throws here.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "onError:" + msg + "appId:" + KsAdSDK.getAppId() + " code:" + code);
                    callLoadFail(new WMAdapterError(code, msg));
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    Log.d(TAG, LogBuilder.begin("onRewardVideoAdLoad:").append(KsAdSDK.getAppId()).toString());
                    Log.d(TAG, LogBuilder.begin("getBiddingType:").append(getBiddingType()).toString());


                    // A null or empty list is a load failure with the adapter-load code, and the
                    // method returns before any state changes.
                    if (list == null || list.size() == 0) {
                        Log.d(TAG, "onRewardVideoAdLoad list is empty");
                        callLoadFail(new WMAdapterError(
                                WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onRewardVideoAdLoad list null"));
                        return;
                    }
                    Log.d(TAG, LogBuilder.begin("onRewardVideoAdLoad list size").append(list.size()).toString());

                    // Only the first ad is used; the rest of the list is ignored.
                    rewardVideoAd = list.get(0);
                    rewardVideoAd.setRewardAdInteractionListener(KsCustomerReward.this);
                    isReady = true;
                    // For bidding type 1 the eCPM goes to the framework as a string BidPrice ahead
                    // of callLoadSuccess; an eCPM of 120 is sent as "120".
                    if (rewardVideoAd != null && getBiddingType() == 1) {
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardVideoAd.getECPM())));
                    }
                    callLoadSuccess();
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                    // Only logs; load success and failure are reported from onRewardVideoAdLoad
                    // and onError.
                    Log.d(TAG, "onRewardVideoResult");
                    if (list == null || list.size() == 0) {
                        Log.d(TAG, "onRewardVideoResult list is empty");
                        return;
                    }
                    Log.d(TAG, LogBuilder.begin("onRewardVideoResult list size").append(list.size()).toString());
                }
            });
        });
    }

    @Override
    public void destroyAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // The SDK must also report the ad as enabled, so a loaded ad that isAdEnable rejects
        // counts as not ready.
        return isReady && rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            isReady = false;
            // Cleared on each load so the new ad can grant its own reward.
            isRewardVerify = false;
            Log.d(TAG, "KsCustomerReward appid: " + KsCustomerProxy.Storage.getInstance().getAppId());
            String posid = (String) map1.get("placementId");
            Log.d(TAG, "KsCustomerReward loadAd " + posid);
            load(context, posid);
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
        callVideoAdClick();
    }

    @Override
    public void onExtraRewardVerify(int rewardType) {
        // Extra rewards are only logged and never become a framework reward.
        Log.d(TAG, "onExtraRewardVerify");
    }

    @Override
    public void onPageDismiss() {
        Log.d(TAG, "onPageDismiss");
        // The close is reported when the ad page is dismissed.
        callVideoAdClosed();
    }

    @Override
    public void onRewardStepVerify(int onRewardStepVerify, int img) {
        // Step rewards are only logged as well.
        Log.d(TAG, "onRewardStepVerify");
    }

    @Override
    public void onRewardVerify() {
        Log.d(TAG, "onRewardVerify");
        // Whichever overload fires first grants the reward and the other is ignored, so the
        // framework gets at most one reward per load.
        if (!isRewardVerify) {
            isRewardVerify = true;
            callVideoAdReward(true);
        }
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
        Log.d(TAG, "onRewardVerify");
        if (!isRewardVerify) {
            isRewardVerify = true;
            callVideoAdReward(true);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d(TAG, "onVideoPlayEnd");
        callVideoAdPlayComplete();
    }

    @Override
    public void onVideoPlayError(int ecode, int extra) {
        Log.d(TAG, "onVideoPlayError");
        // A fixed adapter-play code replaces the SDK's ecode and extra values.
        callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ks onVideoError"));
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(TAG, "onVideoPlayStart");
        // The show is reported when video playback starts.
        callVideoAdShow();
    }

    @Override
    public void onVideoSkipToEnd(long duration) {
        Log.d(TAG, "onVideoSkipToEnd");
        // Skipping to the end is reported as a skip; the duration is not used.
        callVideoAdSkipped();
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> showParams, Map<String, Object> map) {
        try {
            // Repeats the isReady test at show time, including the SDK's enabled check.
            if (rewardVideoAd != null && isReady && rewardVideoAd.isAdEnable()) {
                /**
                 * 设置视频播放model
                 */
                rewardVideoAd.showRewardVideoAd(activity,HjKsManager.getInstance().rewardVideoConfig);
            } else {
                callVideoAdPlayError(
                        new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            }
            // Cleared after either branch, so each load allows one showAd, and a repeat call
            // reports not ready.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(
                    new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
