/*
 * Connects the GDT unified interstitial ad to the mediation framework's custom interstitial
 * adapter. loadAd checks that the context is an Activity. load then restarts the SDK through
 * ReLoadUtil, using the app id held in GdtCustomerProxy.Storage, and builds and loads the ad only
 * inside that callback. The SDK's listener callbacks then drive the framework. Render success
 * marks the ad ready and reports success, with a bid price first when bidding. No-ad and render
 * failure report a load failure. showAd clears readiness after every attempt, and destroyAd
 * releases the ad object.
 */
package com.hj.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtCustomerInterstitial extends WMCustomInterstitialAdapter implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {
    private String TAG = getClass().getSimpleName();
    private UnifiedInterstitialAD iad;
    /**
     * Set only by onRenderSuccess and cleared by showAd and destroyAd; both isReady and showAd
     * require it to be true.
     */
    private boolean isReady = false;

    /**
     * The SDK is re-initialised and started before every load, and the ad object is built once
     * the start has answered.
     */
    private void load(final Activity activity, final String posId) {
        ReLoadUtil.reLoadChannelGdt(activity.getApplicationContext(), GdtCustomerProxy.Storage.getInstance().getAppId(), () -> {
            // The adapter is passed here as the ad listener and below as the media listener, so
            // the ad and video events of this object land in the callbacks of this class.
            iad = new UnifiedInterstitialAD(activity, posId,this);
            iad.setMediaListener(this);
            iad.loadAD();
        });
    }

    @Override
    public void destroyAd() {
        // Destroys the SDK object and drops the reference; readiness resets only if an ad existed.
        if (iad != null) {
            iad.destroy();
            iad = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // All three must hold: the render flag, a live object and the SDK's own validity check. An
        // ad that expired after rendering therefore reports false.
        return isReady && iad != null && iad.isValid();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> customerAdapterMap, final Map<String, Object> localExtraMap) {
        try {
            Log.d(TAG, "GdtCustomerInterstitial appid: " + GdtCustomerProxy.Storage.getInstance().getAppId());
            // A non-String placementId throws ClassCastException, which the catch below turns into
            // a load failure.
            String f_pos_id = (String) localExtraMap.get("placementId");
            Log.d(TAG, "GdtCustomerInterstitial loadAd " + f_pos_id);
            // The SDK ad object is built with an Activity, so any other context fails the load at
            // once without touching the SDK.
            if (context instanceof Activity) {
                load((Activity) context, f_pos_id);
            } else {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "Context必须是Activity类型"));
            }
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        callVideoAdClick();
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed");
        callVideoAdClosed();
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
        // The framework's show event comes from exposure, not from onADOpened.
        callVideoAdShow();
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened");
    }

    @Override
    public void onADReceive() {
        Log.d(TAG, "onADReceive");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD");
        // The SDK's error code and message are passed through unchanged.
        callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail() {
        Log.d(TAG, "onRenderFail");
        // Readiness is only granted after rendering, so a render failure ends the load as a
        // failure.
        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "广告渲染失败！"));
    }

    @Override
    public void onRenderSuccess() {
        Log.d(TAG, "onRenderSuccess");
        // Readiness comes from render success, not from onADReceive.
        isReady = true;
        // When getBiddingType() is 1, the eCPM is reported as a price string before load success,
        // e.g. an eCPM of 150 becomes BidPrice("150"). Otherwise only load success is sent.
        if (iad != null && getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(iad.getECPM())));
        }
        callLoadSuccess();
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "onVideoPause");
        callVideoAdPlayComplete();
    }

    @Override
    public void onVideoError(AdError adError) {
        Log.d(TAG, "onVideoError");
        // Video errors go to play error, not to load failure.
        callVideoAdPlayError(new WMAdapterError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoInit() {
        Log.d(TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.d(TAG, "onVideoLoading");
    }

    @Override
    public void onVideoPageClose() {
        Log.d(TAG, "onVideoPageClose");
    }

    @Override
    public void onVideoPageOpen() {
        Log.d(TAG, "onVideoPageOpen");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "onVideoPause");
    }

    @Override
    public void onVideoReady(long duration) {
        Log.d(TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart");
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtraMap, Map<String, Object> customerAdapterMap) {
        try {
            // Three outcomes are possible: not ready, expired by the SDK's validity check, or
            // shown.
            if (iad == null || !isReady) {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            } else {
                if (iad.isValid()) {
                    iad.show();
                } else {
                    callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告已过期"));
                }
            }
            // Readiness is cleared after every attempt, shown or refused. A second showAd call
            // therefore reports not ready until a new load renders.
            isReady = false;
        } catch (Throwable e) {
            // Catching Throwable rather than only Exception means errors thrown by the SDK's show
            // also become a play error.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

}
