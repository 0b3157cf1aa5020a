/*
 * Loads and shows one Kuaishou interstitial ad for the WindMill mediation framework. loadAd takes
 * the placement id from its second map and calls load, which passes the request as a callback to
 * ReLoadUtil.reLoadChannelKs together with the app id kept in KsCustomerProxy.Storage. The loaded
 * ad and the isReady flag are shared state: the load callback sets them, isReady and showAd read
 * them, and showAd and destroyAd clear the flag. The adapter registers itself as the ad's
 * interaction listener, so the SDK's playback events come back through its listener methods and
 * are forwarded as framework video events.
 */
package com.hj.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsCustomerInterstitial extends WMCustomInterstitialAdapter implements KsInterstitialAd.AdInteractionListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Set only after a non-empty load result and cleared by loadAd, showAd and destroyAd, so at
     * most one show follows each successful load.
     */
    private boolean isReady = false;
    private KsInterstitialAd mInterstitialAD;

    private void load(Context context, String posId) {
        // The app id is read from KsCustomerProxy.Storage, which KsCustomerProxy.initializeADN
        // fills in, so that proxy's initialization needs to run before any load.
        ReLoadUtil.reLoadChannelKs(context, KsCustomerProxy.Storage.getInstance().getAppId(), () -> {
            // posId must parse as a long: "123" becomes 123L, while a null or non-numeric id
            // throws NumberFormatException here.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "KsCustomerInterstitial:" + msg + "appId:" + KsAdSDK.getAppId() + " code:" + code);
                    // The SDK's error code and message go to the framework unchanged.
                    callLoadFail(new WMAdapterError(code, msg));
                }

                @Override
                public void onRequestResult(int adNumber) {
                    Log.d(TAG, "onRequestResult，广告填充数量：" + adNumber);
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    Log.d(TAG, "onInterstitialAdLoad");
                    Log.d(TAG, LogBuilder.begin("getBiddingType:").append(getBiddingType()).toString());

                    // A null or empty list counts as no fill and ends as a load failure with the
                    // framework's adapter-load code.
                    if (list != null && list.size() > 0) {
                        // Only the first ad is kept; any further ads in the list are dropped.
                        mInterstitialAD = list.get(0);
                        isReady = true;
                        //监听广告播放过程中
                        mInterstitialAD.setAdInteractionListener(KsCustomerInterstitial.this);
                        // With bidding type 1 the ad's eCPM is reported as a string BidPrice
                        // before callLoadSuccess, so the price arrives ahead of the success
                        // signal; an eCPM of 350 is sent as "350".
                        if (mInterstitialAD != null && getBiddingType() == 1) {
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(mInterstitialAD.getECPM())));
                        }
                        callLoadSuccess();
                    } else {
                        callLoadFail(new WMAdapterError(
                                WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "广告无填充"));
                    }
                }
            });
        });
    }

    @Override
    public void destroyAd() {
        // Only the reference and the flag are dropped; nothing is called on the SDK ad itself.
        if (mInterstitialAD != null) {
            mInterstitialAD = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // Needs both the flag and a held ad, so an adapter that was destroyed or never loaded
        // reports not ready.
        return isReady && mInterstitialAD != null;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            isReady = false;
            Log.d(TAG, "KsCustomerInterstitial appid: " + KsCustomerProxy.Storage.getInstance().getAppId());
            // The placement id comes from the second map; a non-String value throws
            // ClassCastException, which the catch below reports as a load failure.
            String posid = (String) map1.get("placementId");
            Log.d(TAG, "KsCustomerInterstitial loadAd " + posid);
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
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
        callVideoAdClosed();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
        callVideoAdShow();
    }


    @Override
    public void onPageDismiss() {
        // Page dismissal is only logged; onAdClosed is what reports the close.
        Log.d(TAG, "onPageDismiss");
    }

    @Override
    public void onSkippedAd() {
        Log.d(TAG, "onSkippedAd");
        callVideoAdSkipped();
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d(TAG, "onVideoPlayEnd");
        callVideoAdPlayComplete();
    }

    @Override
    public void onVideoPlayError(int ecode, int extra) {
        Log.d(TAG, "onVideoPlayError");
        // The SDK's own error code is forwarded, and the extra value is dropped.
        callVideoAdPlayError(new WMAdapterError(ecode,
                "广告渲染失败！"));
    }

    @Override
    public void onVideoPlayStart() {
        // Play start is only logged; onAdShow is what reports the show.
        Log.d(TAG, "onVideoPlayStart");
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> showParams, Map<String, Object> extras) {
        try {
            // Shows with a default play config that sets no options.
            if (mInterstitialAD != null && isReady) {
                // 配置视频播放方式
                final KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .build();
                mInterstitialAD.showInterstitialAd(activity, config);
            } else {
                callVideoAdPlayError(
                        new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            }
            // Cleared in both branches, so a second showAd on the same ad reports not ready until
            // loadAd succeeds again.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(
                    new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
