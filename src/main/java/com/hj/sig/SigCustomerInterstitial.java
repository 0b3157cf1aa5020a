/*
 * Adapts the SDK's new-interstitial ad to the mediation layer's custom interstitial adapter.
 * loadAd reads placementId from localParams and creates and loads the SDK ad inside ReLoadUtil's
 * callback. The SDK then reports back through the listener methods here, and each one forwards to
 * a matching call* method of the base adapter. On load success in bidding mode the ecpm goes up as
 * a BidPrice before the load-success call. showAd shows the ad only when the SDK ad reports ready;
 * otherwise it raises a play error.
 */
package com.hj.sig;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAd;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAdListener;
import com.quatatix.vivasg.newInterstitial.WindNewInterstitialAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.custom.WMCustomInterstitialAdapter;
import com.quatatix.vivatb.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SigCustomerInterstitial extends WMCustomInterstitialAdapter implements WindNewInterstitialAdListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Replaced on each load and set to null by destroyAd; isReady and showAd both read it, so null
     * means there is nothing to show.
     */
    private WindNewInterstitialAd windNewInterstitialAd;
    private boolean isReady = false;

    @Override
    public void onInterstitialAdLoadError(WindAdError error, String placementId) {
        Log.d(TAG, LogBuilder.begin("onInterstitialAdLoadError:").append(error.getErrorCode()).append(":").append(error.getMessage()).toString());
        callLoadFail(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onInterstitialAdShowError(WindAdError error, String placementId) {
        Log.d(TAG, LogBuilder.begin("onInterstitialAdShowError:").append(error.getErrorCode()).append(":").append(error.getMessage()).toString());
        callVideoAdPlayError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
    }

    private void load(Context context, String placementId) {
        // The lambda runs at once inside reLoadChannelSig, so any exception from building or
        // loading the request reaches loadAd's catch and becomes a load failure.
        ReLoadUtil.reLoadChannelSig(context, SigCustomerProxy.Storage.getInstance().getAppId(), () -> {
            WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(placementId, "", new HashMap<String, String>());
            windNewInterstitialAd = new WindNewInterstitialAd(request);
            // Registering this adapter before loadAd routes this request's callbacks to the
            // listener methods below.
            windNewInterstitialAd.setWindNewInterstitialAdListener(this);
            windNewInterstitialAd.loadAd();
        });
    }

    @Override
    public void destroyAd() {
        if (windNewInterstitialAd != null) {
            // Drops the reference without calling the SDK ad; isReady then returns false until a
            // new load.
            windNewInterstitialAd = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // Returns false when no ad has been created or destroyAd cleared it; otherwise it defers
        // to the SDK ad's own readiness.
        return windNewInterstitialAd != null && windNewInterstitialAd.isReady();
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    @Override
    public void loadAd(Context context, Map<String, Object> serverParams, Map<String, Object> localParams) {
        try {
            isReady = false;
            Log.d(TAG, "KsCustomerInterstitial appid: " + SigCustomerProxy.Storage.getInstance().getAppId());
            // A missing key gives a null placementId, which is passed on unchanged; a non-String
            // value or null localParams throws, and the catch below reports it as a load failure.
            String placementId = (String) localParams.get("placementId");
            Log.d(TAG, "KsCustomerInterstitial loadAd " + placementId);
            load(context, placementId);
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        Log.d(TAG, "onInterstitialAdClicked");
        callVideoAdClick();
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        Log.d(TAG, "onInterstitialAdClosed");
        callVideoAdClosed();
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        Log.d(TAG, "onInterstitialAdLoadSuccess:新插屏广告缓存加载成功,可以播放");
        isReady = true;
        // Bidding type 1 reports the price first, for example: an ecpm of null or "" becomes "0",
        // so BidPrice("0") comes before callLoadSuccess.
        if (windNewInterstitialAd != null && getBiddingType() == 1) {
            String ecpm = windNewInterstitialAd.getEcpm() == null || "".equals(windNewInterstitialAd.getEcpm()) ? "0" : windNewInterstitialAd.getEcpm();
            BidPrice price = new BidPrice(ecpm);
            callLoadBiddingSuccess(price);
        }
        // Called in every case, after the bid price when one is sent.
        callLoadSuccess();
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {
        Log.d(TAG, "onInterstitialAdPreLoadFail:新插屏广告数据返回失败");
        callLoadFail(new WMAdapterError(0, "新插屏广告数据返回失败"));
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {
        Log.d(TAG, "onInterstitialAdPreLoadSuccess");
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        Log.d(TAG, "onInterstitialAdShow");
        callVideoAdShow();
    }


    @SuppressWarnings("TryWithIdenticalCatches")
    @Override
    public void showAd(Activity activity, HashMap<String, String> option, Map<String, Object> localParams) {
        try {
            // Checks the SDK ad directly, so an ad that was destroyed or never loaded becomes a
            // play error instead of a show call.
            if (windNewInterstitialAd != null && windNewInterstitialAd.isReady()) {
                windNewInterstitialAd.show(option);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "广告未就绪"));
            }
            // Cleared whether or not the ad was shown; an exception thrown by show skips this
            // line.
            isReady = false;
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
