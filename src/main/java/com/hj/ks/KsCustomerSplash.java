/*
 * Adapts a KsAdSDK splash ad to the framework's WMCustomSplashAdapter. loadAd checks the context
 * and reads the slot id from the server extras, then load uses ReLoadUtil.reLoadChannelKs so the
 * SDK runs under KsCustomerProxy.Storage's app id before requesting the splash. On load the ad is
 * stored, readiness is set and a bid price may be reported. showAd puts the ad's view into the
 * caller's container with this instance as listener, and the listener methods turn SDK show,
 * click, skip and end events into splash callbacks.
 */
package com.hj.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.velmetra.libs.log.LogBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomSplashAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.Map;

public class KsCustomerSplash extends WMCustomSplashAdapter implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    private String TAG = getClass().getSimpleName();
    private KsSplashScreenAd splashAd;
    /**
     * Set only in onSplashScreenAdLoad; cleared by loadAd, destroyAd and every showAd that does
     * not throw.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        if (splashAd != null) {
            splashAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // Requires both the load flag and the SDK's isAdEnable, so an ad that went stale after
        // loading reports not ready.
        if (isReady && splashAd != null){
            return splashAd.isAdEnable();
        }
        return false;
    }

    @Override
    public void loadAd(final Context context, final ViewGroup view, Map<String, Object> localExtra, final Map<String, Object> serverExtra) {
        try {
            isReady = false;
            Log.d(TAG, "KsCustomerSplash appid: " + KsCustomerProxy.Storage.getInstance().getAppId());
            // A null context fails at once, before ReLoadUtil could need it to initialise the SDK.
            if (context == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String slotId = (String) serverExtra.get("placementId");
        	Log.d(TAG, "KsCustomerSplash loadAd " + slotId);
        	// The 1 allows one repeat request when the SDK answers with code 10020.
        	load(context, slotId,1);
        } catch (Exception e) {
        	callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }
    private void load(Context context, String slotId, int retryCount) {
        ReLoadUtil.reLoadChannelKs(context, KsCustomerProxy.Storage.getInstance().getAppId(), ()->{
            KsScene scene = new KsScene.Builder(Long.parseLong(slotId)).build();
            Log.d(TAG, LogBuilder.begin("KsCustomerSplash appid2: ").append(KsAdSDK.getAppId()).toString());
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                	Log.d(TAG, "onSplashLoadFail:" + msg + "appId:" + KsAdSDK.getAppId() + " code:" + code);
                	// 10020: retry once
                	if (code == 10020 && retryCount > 0) {
                        // Retrying with 0 makes this attempt final, so a second 10020 reaches
                        // callLoadFail.
                        load(context, slotId, 0);
                    } else {
                        callLoadFail(new WMAdapterError(code, msg));
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                	// The fill count is only logged; the ad itself arrives in
                	// onSplashScreenAdLoad.
                	Log.d(TAG, "onRequestResult，广告填充数量：" + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                	Log.d(TAG, LogBuilder.begin("onSplashRenderSuccess:").append(KsAdSDK.getAppId()).toString());
                    // The splash callback delivers a single ad, not a list, so it is stored as
                    // given.
                    splashAd = splashScreenAd;
                    isReady = true;
                    //获取ECPM 实现竞胜
                    if (splashAd != null && getBiddingType() == 1) {
                        // With bidding type 1 the ECPM is reported as a string bid price before
                        // callLoadSuccess.
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(splashAd.getECPM())));
                    }
                    callLoadSuccess();
                }

            });
        });
    }

    @Override
    public void showAd(final Activity activity, ViewGroup container, Map<String, Object> localExtra) {
        try {
            if (isReady && splashAd != null && splashAd.isAdEnable()) {
                // Passing this as the listener makes the interaction callbacks below fire for this
                // ad.
                View view = splashAd.getView(activity, this);
                // Clearing the container first leaves the ad view as its only child, sized to fill
                // the container.
                container.removeAllViews();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            } else {
            	callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "mSplashAD is null"));
            }
            // Any show attempt that gets here consumes readiness, so a second showAd without a
            // reload reports a show error.
            isReady = false;
        } catch (Exception e) {
        	// Exceptions from the view work become a show error, and isReady keeps its value on
        	// this path.
        	callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
        callSplashAdClick();
    }

    @Override
    public void onAdShowError(int code, String extra) {
        Log.d(TAG, "onAdShowError: " + extra);
        callSplashAdShowError(new WMAdapterError(code,extra));
    }

    @Override
    public void onAdShowStart() {
        Log.d(TAG, "onAdShowStart");
        callSplashAdShow();
    }

    @Override
    public void onAdShowEnd() {
        Log.d(TAG, "onAdShowEnd");
        // Both the normal end and a skip are reported as closed.
        callSplashAdClosed();
    }

    @Override
    public void onDownloadTipsDialogShow() {
        // The download-tip dialog callbacks only log and send nothing to the framework.
        Log.d(TAG, "onDownloadTipsDialogShow");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        Log.d(TAG, "onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        Log.d(TAG, "onDownloadTipsDialogCancel");
    }

    @Override
    public void onSkippedAd() {
        Log.d(TAG, "onSkippedAd");
        callSplashAdClosed();
    }
}
