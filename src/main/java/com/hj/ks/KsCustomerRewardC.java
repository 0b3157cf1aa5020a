/*
 * Adapts a KsAdSDK rewarded video to the framework's WMCustomRewardAdapter. loadAd reads the slot
 * id and calls load, which goes through ReLoadUtil.reLoadChannelKs so the SDK runs under the app
 * id held by KsCustomerProxy.Storage, then requests the ad. On success the first ad is kept and
 * this instance becomes its interaction listener, so the SDK's play, click, skip and reward events
 * become the base class's call* notifications. The fields isReady, isRewardVerify and
 * rewardVideoAd are shared by these paths: load sets them, showAd and destroyAd clear readiness,
 * and loadAd resets them before each request.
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

public class KsCustomerRewardC extends WMCustomRewardAdapter implements KsRewardVideoAd.RewardAdInteractionListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Set to true only in onRewardVideoAdLoad; cleared at the start of each loadAd, by destroyAd
     * and by every showAd that does not throw.
     */
    private boolean isReady = false;
    /**
     * Shared by both onRewardVerify overloads so at most one reward is reported per load; reset in
     * loadAd.
     */
    private boolean isRewardVerify = false;
    /**
     * The first ad from the last successful load; null before any load and after destroyAd.
     */
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public void destroyAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // The flag alone is not enough: the SDK's isAdEnable is also checked, so an ad that has
        // become unusable since loading reports not ready.
        if(isReady){
            if(rewardVideoAd != null){
                return rewardVideoAd.isAdEnable();
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    public void loadAd(final Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            // Both flags are reset before the request, so a stale ad or an earlier reward is not
            // reported while the new load runs.
            isReady = false;
            isRewardVerify = false;
            Log.d(TAG, "KsCustomerRewardC appid: " + KsCustomerProxy.Storage.getInstance().getAppId());
            // The slot id comes from the second map's placementId entry and must be a decimal
            // string, because load parses it with Long.parseLong.
            String slotId = (String) map1.get("placementId");
        	Log.d(TAG, "KsCustomerRewardC loadAd " + slotId);
        	// The 1 allows exactly one repeat request if the SDK answers with code 10020.
        	load(context, slotId,1);
        } catch (Exception e) {
            // A non-String placementId fails the cast here and is reported as a load failure with
            // the adapter load code.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    private void load(Context context, String slotId, int retryCount) {
        // The request runs inside the LoadAdListener, either at once when the SDK already uses
        // this app id or after the SDK's start callback answers.
        ReLoadUtil.reLoadChannelKs(context, KsCustomerProxy.Storage.getInstance().getAppId(), () -> {
            KsScene scene = new KsScene.Builder(Long.parseLong(slotId))
                    .build();

            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "KsCustomerRewardC:" + msg + "appId:" + KsAdSDK.getAppId() + " code:" + code);
                    // 10020: retry once
                    if (code == 10020 && retryCount > 0) {
                        // Passing 0 makes the repeat final: with retryCount 1 a first 10020
                        // reloads, and a second 10020 fails the 0 > 0 test and goes to
                        // callLoadFail.
                        load(context, slotId, 0);
                    } else {
                        callLoadFail(new WMAdapterError(code, msg));
                    }
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    Log.d(TAG, LogBuilder.begin("onRewardVideoAdLoad:").append(KsAdSDK.getAppId()).toString());
                    //adList参数有值说明这是有效广告，否则为无效广告
                    if (adList != null && adList.size() != 0) {
                        // Only the first ad is used, and registering this adapter as its listener
                        // routes the SDK's play events to the methods below.
                        rewardVideoAd = adList.get(0);
                        rewardVideoAd.setRewardAdInteractionListener(KsCustomerRewardC.this);
                        isReady = true;
                        //获取ECPM 实现竞胜
                        if (rewardVideoAd != null && getBiddingType() == 1) {
                            // With bidding type 1 the SDK's ECPM is passed as a string bid price,
                            // and it is sent before callLoadSuccess.
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardVideoAd.getECPM())));
                        }
                        callLoadSuccess(); //通知加载成功
                    } else {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onRewardVideoAdLoad list null")); //通知加载失败
                    }
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                    Log.d(TAG, "onRewardVideoResult");

                }
            });

        });
    }

    @Override
    public void showAd(final Activity activity, HashMap<String, String> extraInfo,Map<String, Object> map2) {
        try {
        	if (isReady && rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
        		// The play settings come from the shared HjKsManager singleton's
        		// rewardVideoConfig.
        		rewardVideoAd.showRewardVideoAd(activity,HjKsManager.getInstance().rewardVideoConfig);
        	} else {
        		callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ks ad not ready"));
        	}
            // Readiness is consumed by any show attempt, even when nothing was shown. A second
            // showAd without a reload shows nothing and sends a play-error callback.
            isReady = false;
        } catch (Throwable e) {
            // Any Throwable, including errors raised by the SDK while showing, becomes a
            // play-error callback; isReady is left unchanged on this path.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }


    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
        callVideoAdClick();
    }

    @Override
    public void onExtraRewardVerify(int i) {
        Log.d(TAG, "onExtraRewardVerify");
    }

    @Override
    public void onPageDismiss() {
        Log.d(TAG, "onPageDismiss");
        callVideoAdClosed();
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {
        Log.d(TAG, "onRewardStepVerify");
    }

    @Override
    public void onRewardVerify() {
        Log.d(TAG, "onRewardVerify");
        // Whichever overload fires first reports the reward, and the other does nothing until the
        // next loadAd resets the flag.
        if(!isRewardVerify){
            isRewardVerify = true;
            callVideoAdReward(true);
        }
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
        Log.d(TAG, "onRewardVerify");
        if(!isRewardVerify){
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
    public void onVideoPlayError(int i, int i1) {
        Log.d(TAG, "onVideoPlayError");
        // The SDK's two error ints are not passed on; the framework always receives the adapter
        // play code with a fixed message.
        callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ks onVideoError"));
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(TAG, "onVideoPlayStart");
        callVideoAdShow();
    }

    @Override
    public void onVideoSkipToEnd(long l) {
        Log.d(TAG, "onVideoSkipToEnd");
        // Skipping to the end is reported as a skip.
        callVideoAdSkipped();
    }
}
